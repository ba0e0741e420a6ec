/*
 * Backs up and restores app tags under the "app_tag" key. collectRestoreItems wraps each app
 * entrance's category and custom tags in an AppTagBackupBean, and onBackup appends each bean to
 * one shared JSON array. onRestore parses the array back into beans and keeps only those whose
 * fingerprint matches a current search item.
 */
package com.obdarex.appmanager.backup.task

import android.text.TextUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.tag.TagInfo

import app.log.JsonUtils

import java.io.File

class AppTagTask : IBackupTask<AppTagBackupBean> {

    private val rootKey = "app_tag"

    override fun collectRestoreItems(): MutableList<RestoreItem<AppTagBackupBean>> {
        val restoreItems = mutableListOf<RestoreItem<AppTagBackupBean>>()
        val allSearchItems = SearchItemRepository.getAllItems()
        allSearchItems.forEach { searchItem ->
            if (searchItem !is AppEntranceInfo) {
                return@forEach
            }

            // 只备份类型 2 和 4 的标签
            val tagList = searchItem.getTags().filter {
                it.type == TagInfo.TYPE_CATEGORY || it.type == TagInfo.TYPE_CUSTOM
            }
            // Apps left with no such tags produce no item.
            if (tagList.isNotEmpty()) {
                val bean = AppTagBackupBean(searchItem.fingerPrint, tagList, searchItem)
                restoreItems.add(generateRestoreItem(bean))
            }
        }
        return restoreItems
    }

    override fun optionType() = "BACKUP_APP_TAG"

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        // The first bean creates the array; later calls append to it, so all apps share one array.
        val tagArray = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonArray(rootKey)
        } else {
            JsonArray().also {
                rootObject.add(rootKey, it)
            }
        }
        tagArray.add(JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(rootObject: JsonObject, rootDir: File, restoreItemList: MutableList<RestoreItem<*>>) {
        val tagArray = rootObject.getAsJsonArray(rootKey)
        // getAsJsonArray yields null when the key is absent, as in a backup without app tags, and
        // then nothing is added.
        tagArray?.forEach { jsonElement ->
            val tagBean = JsonUtils.fromJson(jsonElement, AppTagBackupBean::class.java)
            val allSearchItems = SearchItemRepository.getAllItems()
            tagBean.searchItem = allSearchItems.find { TextUtils.equals(it.fingerPrint, tagBean.fingerprint) }
            // Beans for apps not found on this device are dropped, so they are never offered for
            // restore.
            if (tagBean.searchItem != null) {
                restoreItemList.add(generateRestoreItem(tagBean))
            }
        }
    }
}
