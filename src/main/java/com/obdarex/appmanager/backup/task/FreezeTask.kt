/*
 * Backs up the frozen package list as one FrozenAppBackupBean of type "pkgs" in the "frozen_app"
 * array, and on restore turns each parsed bean of that type into a restore item.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.utils.GlobalConfig

import app.log.JsonUtils

import java.io.File

class FreezeTask : IBackupTask<FrozenAppBackupBean> {

    private val rootKey = "frozen_app"

    override fun collectRestoreItems(): List<RestoreItem<FrozenAppBackupBean>> {
        val optionType = optionType()
        // The whole list is taken from GlobalConfig as one string, so a backup holds exactly one
        // bean.
        val freezeBean = FrozenAppBackupBean("pkgs", "应用列表", GlobalConfig.getFrozenPkgList())
        return listOf(RestoreItem(optionType, freezeBean))
    }

    override fun optionType() = "BACKUP_FROZEN_APP"

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        val freezeArray = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonArray(rootKey)
        } else {
            JsonArray().also {
                rootObject.add(rootKey, it)
            }
        }
        // Each call appends, so backing up into the same root object twice adds a second entry.
        freezeArray.add(JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(rootObject: JsonObject, rootDir: File, restoreItemList: MutableList<RestoreItem<*>>) {
        val freezeArray = rootObject.getAsJsonArray(rootKey)
        freezeArray?.forEach { jsonElement ->
            val freezeBean = JsonUtils.fromJson(jsonElement, FrozenAppBackupBean::class.java) ?: return@forEach
            if ("pkgs" == freezeBean.type) {
                restoreItemList.add(RestoreItem(optionType(), freezeBean))
            }
        }
    }
}
