/*
 * Placeholder ISearchItem whose getters return empty strings, -1, false, or a fresh empty Intent
 * and Icon. Its setters and tag edits do nothing. save and delete report failure, so it can stand
 * where an item is expected without changing any stored data.
 */
package com.obdarex.appmanager.utils

import android.content.Intent
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.tag.TagInfo
import io.objectbox.relation.ToMany

class EmptySearchItem:ISearchItem {
    override fun getId(): Long {
        // -1 marks the id as not real. The same value is returned for open count, last open time,
        // priority and save.
        return -1
    }

    override fun getPkgName(): String {
        return ""
    }

    override fun getKey(): String {
        return ""
    }

    override fun getItemName(): String {
        return ""
    }

    override fun getIntent(): Intent {
        return Intent()
    }

    override fun getIcon(): Icon {
        return Icon()
    }

    override fun getOpenCount(): Long {
        return -1
    }

    override fun getLastOpenTime(): Long {
        return -1
    }

    override fun getTags(): ToMany<TagInfo> {
        // Each call returns a new relation with no owning entity behind it.
        return ToMany(null, null)
    }

    override fun addTag(tagInfo: TagInfo?): Boolean {
        return false
    }

    override fun removeTag(tagInfo: TagInfo?): Boolean {
        return false
    }

    override fun containsTag(tagInfo: TagInfo?): Boolean {
        return false
    }

    override fun isFrozen(): Boolean {
        return false
    }

    override fun isLoadedIcon(): Boolean {
        return false
    }

    override fun save(): Long {
        return -1
    }

    override fun delete(): Boolean {
        return false
    }

    override fun getFingerPrint(): String {
        return ""
    }

    override fun setPriority(priority: Int) {
    }

    override fun getPriority(): Int {
        return -1
    }

    override fun setLastOpenTime(lastOpenTime: Long) {
    }

    override fun setOpenCount(openCount: Long) {
    }

    override fun setTags(newTags: MutableList<TagInfo>?) {
    }

    companion object{
        /**
         * A fixed serialization id keeps serialized forms compatible.
         */
        private const val serialVersionUID=5261423030407527139L
    }
}
