/*
 * Restores one app's saved tags: onRestore finds the app by fingerprint, resolves each saved tag
 * to a stored tag of the same type and name, creating and saving one if none exists, and attaches
 * it to the app unless it is already there.
 */
package com.obdarex.appmanager.backup.task

import android.text.TextUtils

import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagInfo_
import com.obdarex.appmanager.utils.ObjectBoxManager

import io.objectbox.query.QueryBuilder

class AppTagBackupBean(val fingerprint: String,
                       val tagList: List<TagInfo>,
                       @Transient var searchItem: ISearchItem? = null) : IRestoreBean {

    override fun onRestore() {
        // searchItem is not read here; the app is looked up again by fingerprint, and nothing is
        // restored if no search item matches.
        val appItem = SearchItemRepository.getAllItems().find {
            TextUtils.equals(fingerprint, it.fingerPrint)
        }
        if (appItem == null) {
            return
        }

        tagList.forEach { tagItem ->
            var tag = ObjectBoxManager.store
                .boxFor(TagInfo::class.java)
                .query()
                .equal(TagInfo_.type, tagItem.type.toLong())
                .equal(TagInfo_.name, tagItem.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .findFirst()
            if (tag == null) {
                tag = TagInfo()
                tag.type = tagItem.type
                // rename fills the name and all pinyin and T9 search fields.
                tag.rename(tagItem)
                tag.save()
            }

            if (appItem.containsTag(tag)) {
                return@forEach
            }

            appItem.addTag(tag)
            appItem.save()
        }
    }
}
