/*
 * Backs up and restores deep links under the "deep_links" key. Each link becomes a JSON object
 * with three parts: "icon" from BackupJsonHelper.exportIcon, "tags" with their ids stripped, and
 * "deep_link" holding the link itself without icon, tags or id. onRestore reverses this by
 * rebuilding the link, importing its icon and reusing stored tags. onPreSave may copy the icon
 * file into the local icon directory before the link is saved.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.BackupJsonHelper
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.deeplink.DeepLinkItem
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.tag.TagInfo
import com.obdarex.appmanager.t9.tag.TagInfo_
import com.obdarex.appmanager.utils.DrawableFileUtils
import com.obdarex.appmanager.utils.ObjectBoxManager

import io.objectbox.query.QueryBuilder

import app.log.JsonUtils

import storage.AppDirs

import java.io.File

class DeepLinkBackupTask : IBackupTask<DeepLinkItem> {

    override fun collectRestoreItems(): MutableList<RestoreItem<DeepLinkItem>> {
        val deepLinkList = SearchItemRepository.getAllDeepLinks()
        val restoreItems = mutableListOf<RestoreItem<DeepLinkItem>>()
        deepLinkList.forEach { deepLink ->
            restoreItems.add(generateRestoreItem(deepLink))
        }
        return restoreItems
    }

    override fun optionType() = "BACKUP_OPTION_DEEPLINK"

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        // The array is created for the first link and reused for the rest.
        val deepLinkArray = rootObject.getAsJsonArray("deep_links") ?: JsonArray().also {
            rootObject.add("deep_links", it)
        }
        val deepLink = data.value as DeepLinkItem
        val deepLinkObj = JsonObject()

        // A link with no icon relation exports a new, empty Icon, so "icon" is always present.
        val icon: Icon = deepLink.iconObject?.let {
            it.target
        } ?: Icon()
        // A copy is exported, so the live icon keeps its id and path.
        deepLinkObj.add("icon", BackupJsonHelper.exportIcon(JsonUtils.deepCopy(icon), rootDir))
        val tagArray = JsonArray()
        deepLink.tags.forEach { tagItem ->
            tagArray.add(JsonUtils.toJsonElement(tagItem).asJsonObject.apply { remove("id") })
        }
        deepLinkObj.add("tags", tagArray)

        // Icon and tags are stored separately above; clearing them and the id keeps them out of
        // the "deep_link" JSON. They are put back afterwards, so the live object stays as it was.
        val iconObject = deepLink.iconObject
        val tags = deepLink.tags
        val id = deepLink.id
        deepLink.iconObject = null
        deepLink.tags = null
        deepLink.id = 0

        deepLinkObj.add("deep_link", JsonUtils.toJsonElement(deepLink))
        deepLink.iconObject = iconObject
        deepLink.tags = tags
        deepLink.id = id
        deepLinkArray.add(deepLinkObj)
    }

    override fun onPreSave(data: RestoreItem<*>) {
        val deepLink = data.value as DeepLinkItem
        // Only an icon file under the app's root directory is copied into the local icon
        // directory, with the link repointed to the copy; other paths, and a copy that returns
        // null, leave localPath unchanged.
        val originIconPath = deepLink.icon.localPath
        if (originIconPath != null) {
            val iconRootDir = AppDirs.dirRoot()
            if (originIconPath.startsWith(iconRootDir.absolutePath)) {
                val oldIconFile = File(originIconPath)
                val dirTemp = AppDirs.dirIconLocal()
                val copyFile = DrawableFileUtils.copyFileToDir(oldIconFile, dirTemp)
                if (copyFile != null) {
                    deepLink.icon.localPath = copyFile.absolutePath
                }
            }
        }
    }

    override fun onRestore(rootObject: JsonObject, rootDir: File, restoreItemList: MutableList<RestoreItem<*>>) {
        val deepLinkArray = rootObject.getAsJsonArray("deep_links")
        deepLinkArray?.forEach { jsonElement ->
            val deepLinkItem = JsonUtils.fromJson(jsonElement.asJsonObject.get("deep_link"), DeepLinkItem::class.java)
            val iconJson = jsonElement.asJsonObject.get("icon")
            // importIcon is given rootDir, as exportIcon was during backup.
            deepLinkItem.icon = BackupJsonHelper.importIcon(iconJson, rootDir)
            // Every entry is expected to carry a "tags" array, as onBackup always writes one, even
            // when it is empty.
            val tagArray = jsonElement.asJsonObject.get("tags").asJsonArray
            tagArray.forEach { tagJson ->
                val tagItem = JsonUtils.fromJson(tagJson, TagInfo::class.java)
                // A stored tag with the same type and name is reused, so restoring adds no
                // duplicate tags.
                deepLinkItem.tags.add(
                    ObjectBoxManager.getStore().boxFor(TagInfo::class.java).query()
                        .equal(TagInfo_.type, tagItem.type.toLong())
                        .equal(TagInfo_.name, tagItem.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().findFirst() ?: tagItem
                )
            }
            restoreItemList.add(generateRestoreItem(deepLinkItem))
        }
    }

}
