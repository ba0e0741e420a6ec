/*
 * Backs up the feed screen list stored in GlobalConfig as one HomePageBackupBean under the
 * "home_page" object, and restores it from there.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.utils.GlobalConfig

import app.log.JsonUtils

import java.io.File

class HomePageTask : IBackupTask<HomePageBackupBean> {

    private val rootKey = "home_page"

    override fun collectRestoreItems(): List<RestoreItem<HomePageBackupBean>> {
        val optionType = optionType()
        // Nothing to back up while the feed screens were never saved.
        val bean = HomePageBackupBean(GlobalConfig.getFeedScreenList() ?: return emptyList())
        return listOf(RestoreItem(optionType, bean))
    }

    override fun optionType() = "BACKUP_HOME_PAGE"

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        val pageJson = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonObject(rootKey)
        } else {
            JsonObject().also {
                rootObject.add(rootKey, it)
            }
        }
        // The bean itself is serialized, so the result nests as home_page.data.data, where the
        // inner data holds the list string; a second call overwrites the first.
        pageJson.add("data", JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(rootObject: JsonObject, rootDir: File, restoreItemList: MutableList<RestoreItem<*>>) {
        // A backup without "home_page", or with data that parses to null, yields no restore item.
        val pageJson = rootObject.getAsJsonObject(rootKey) ?: return
        val bean = JsonUtils.fromJson(pageJson.get("data"), HomePageBackupBean::class.java) ?: return
        restoreItemList.add(RestoreItem(optionType(), bean))
    }

}
