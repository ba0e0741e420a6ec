/*
 * ObjectBox entity for one word-to-pinyin tag, which saves and deletes itself in the shared store
 * and converts to TagInfo. local marks user-added tags that DefaultPinyinManager keeps during
 * remote syncs.
 */
package com.obdarex.appmanager.manager.default_pinyin

import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.utils.ObjectBoxManager
import com.obdarex.appmanager.utils.Saveable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import java.io.Serializable

@Entity
data class TagBean(
    @Id
    var id: Long = 0,
    @Index
    var name: String,
    var pinyin: String,
    var enable: Boolean = true,
    /**
     * 是否是本地
     */
    var local: Boolean
) : Saveable, Serializable {
    /**
     * With id 0 ObjectBox inserts a new row and assigns the id; otherwise it updates the existing
     * row.
     */
    override fun save(): Long {
        return ObjectBoxManager.store.boxFor(TagBean::class.java).put(this)
    }

    fun delete(): Boolean {
        return ObjectBoxManager.store.boxFor(TagBean::class.java).remove(this)
    }

    /**
     * Copies name and pinyin into a fresh TagInfo and reloads it before returning.
     */
    fun toTagInfo(): TagInfo {
        val info = TagInfo()
        info.name = this.name
        info.pinyinsOriginal = this.pinyin
        info.reload(true)
        return info
    }
}
