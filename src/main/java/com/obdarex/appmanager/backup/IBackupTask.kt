package com.obdarex.appmanager.backup

import com.google.gson.JsonObject
import java.io.File

/**
 * T is the payload type of the RestoreItem values this task produces and consumes.
 */
interface IBackupTask<T> {
    /** 获取任务类型 */
    fun optionType(): String

    /** 保存前的预处理，默认不做任何操作 */
    fun onPreSave(data: RestoreItem<*>) {}

    /**
     * 备份时的处理逻辑，需要子类实现
     * @param data 要备份的数据项
     * @param rootObject JSON根对象，用于存储备份数据
     * @param rootDir 临时根目录，用于存放备份文件
     */
    fun onBackup(data: RestoreItem<*>, rootObject: JsonObject, rootDir: File)

    /**
     * 恢复时的处理逻辑，需要子类实现
     * @param rootObject JSON根对象，包含备份数据
     * @param rootDir 临时根目录，包含备份文件
     * @param restoreItemList 用于存储恢复项的列表
     */
    fun onRestore(
        rootObject: JsonObject, rootDir: File, restoreItemList: MutableList<RestoreItem<*>>
    )

    /** 收集可恢复的项目，需要子类实现 */
    fun collectRestoreItems(): List<RestoreItem<T>>

    /** 
     * 将原始数据转换为可恢复项，有默认实现
     * @param data 原始数据
     * @return 可恢复项
     */
    fun generateRestoreItem(data: T): RestoreItem<T> {
        // The item is tagged with optionType(), which export later matches against
        // BackupOption.type, so the two must be the same string.
        return RestoreItem(optionType(), data)
    }
}
