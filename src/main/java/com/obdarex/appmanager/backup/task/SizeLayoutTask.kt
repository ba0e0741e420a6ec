/*
 * Backs up the single custom panel layout setting. collectRestoreItems always returns exactly one
 * item, even when the current layout is null. onBackup stores that item under the "data" field of
 * the size_layout object, and onRestore reads the field back into a SizeLayoutBackupBean.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.utils.LayoutConfigs
import app.log.JsonUtils
import java.io.File

/**
 * 自定义布局数据备份
 */
class SizeLayoutTask : IBackupTask<SizeLayoutBackupBean> {

    private val rootKey: String = "size_layout"

    override fun collectRestoreItems(): List<RestoreItem<SizeLayoutBackupBean>> {
        return listOf(RestoreItem(optionType(), SizeLayoutBackupBean(LayoutConfigs.getConfig().panelLayoutInfo)))
    }

    override fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File) {
        val jsonObject = if (rootObject.has(rootKey)) {
            rootObject.getAsJsonObject(rootKey)
        } else {
            JsonObject().also { rootObject.add(rootKey, it) }
        }
        // add replaces any earlier "data" value, so only the layout from the last call is kept.
        jsonObject.add("data", JsonUtils.toJsonElement(data.value))
    }

    override fun onRestore(
        rootObject: JsonObject,
        rootDir: File,
        restoreItemList: MutableList<RestoreItem<*>>,
    ) {
        rootObject.getAsJsonObject(rootKey)?.also {
            // This value is the whole bean, not the layout itself. The layout sits in the bean's
            // panelLayoutInfo field.
            val panelLayoutInfo = JsonUtils.fromJson(it["data"], SizeLayoutBackupBean::class.java)
            panelLayoutInfo?.also {
                restoreItemList.add(RestoreItem(optionType(), panelLayoutInfo))
            }
        }
    }

    override fun optionType(): String = "BACKUP_SIZE_LAYOUT"
}
