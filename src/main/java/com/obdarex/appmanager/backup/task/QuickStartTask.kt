/*
 * Backs up the quick-start slots and restores them. collectRestoreItems walks QuickStartStore.KEYS
 * and emits one bean for each key that currently has an item, holding its fingerprint, name and
 * key. onBackup appends each bean to one JSON array under the root key. onRestore rebuilds beans
 * from that array and keeps only those whose fingerprint still finds an item in
 * SearchItemRepository.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.t9.SearchItemRepository
import app.log.JsonUtils
import quickstart.QuickStartStore
import java.io.File

/**
 * 快捷接口数据备份
 */
class QuickStartTask : IBackupTask<QuickStartBackupBean> {

    private val rootKey: String = "quick_start_info"

    override fun collectRestoreItems(): List<RestoreItem<QuickStartBackupBean>> {
        // Keys with no assigned item give null and are dropped, so an empty slot is simply absent
        // from the backup.
        return QuickStartStore.KEYS.mapNotNull { key ->
            QuickStartStore.findItem(key)?.let { item ->
                RestoreItem(optionType(), QuickStartBackupBean(item.fingerPrint, item.itemName, key, item))
            }
        }
    }

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        val jsonArray = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonArray(rootKey)
        } else {
            JsonArray().also { rootObject.add(rootKey, it) }
        }
        jsonArray.add(JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(
        rootObject: JsonObject,
        rootDir: File,
        restoreItemList: MutableList<RestoreItem<*>>,
    ) {
        // An absent key yields null here, so a backup without quick-start data restores nothing.
        rootObject.getAsJsonArray(rootKey)?.forEach {
            val bean = JsonUtils.fromJson(it, QuickStartBackupBean::class.java)
            bean?.apply {
                searchItem = SearchItemRepository.findByFingerPrint(bean.fingerprint)
                if (searchItem != null) {
                    restoreItemList.add(RestoreItem(optionType(), bean))
                }
            }
        }
    }

    override fun optionType(): String = "BACKUP_QUICK_START"
}
