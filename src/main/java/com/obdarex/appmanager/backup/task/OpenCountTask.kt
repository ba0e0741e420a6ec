/*
 * Backs up and restores how many times each search item has been opened, keyed by the item's
 * fingerprint. collectRestoreItems keeps only opened items, onBackup appends each one to a JSON
 * array under the root key, and onRestore reads that array back into beans.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.t9.SearchItemRepository
import app.log.JsonUtils
import java.io.File

/**
 * 快捷项目的使用次数信息备份
 */
class OpenCountTask : IBackupTask<OpenCountBackupBean> {

    private val rootKey: String = "open_count_info"

    override fun collectRestoreItems(): List<RestoreItem<OpenCountBackupBean>> {
        // Items with an open count of 0 are skipped, so they leave no entry in the backup.
        return SearchItemRepository.getAllItems()
            .filter { it.openCount > 0 }
            .map { RestoreItem(optionType(), OpenCountBackupBean(it.fingerPrint, it.openCount, it.itemName, it)) }
    }

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        val jsonArray = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonArray(rootKey)
        } else {
            // The array is created and attached on the first call only, and later calls append to
            // it, so three items give a three-element array.
            JsonArray().also { rootObject.add(rootKey, it) }
        }
        jsonArray.add(JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(
        rootObject: JsonObject,
        rootDir: File,
        restoreItemList: MutableList<RestoreItem<*>>,
    ) {
        rootObject.getAsJsonArray(rootKey)?.forEach {
            val bean = JsonUtils.fromJson(it, OpenCountBackupBean::class.java)
            bean?.apply {
                // The item is looked up again by fingerprint, and an entry whose item is no longer
                // found is dropped rather than restored.
                searchItem = SearchItemRepository.findByFingerPrint(bean.fingerprint)
                if (searchItem != null) {
                    restoreItemList.add(RestoreItem(optionType(), bean))
                }
            }
        }
    }

    override fun optionType(): String = "BACKUP_OPEN_COUNT"
}
