/*
 * Packs and unpacks backups. On export, each selected item's task writes into one JSON object and
 * one timestamped temporary directory. The result is either that JSON plus the directory's path,
 * or the JSON saved as data.json with the directory zipped into a timestamped archive in the
 * backup directory. On import, such an archive is extracted into a fresh temporary directory and
 * its data.json is parsed. Both directions return result objects that carry either data or an
 * error message.
 */
package com.obdarex.appmanager.backup

import storage.AppDirs
import app.log.FileUtils
import app.log.JsonUtils
import com.google.gson.JsonObject
import com.obdarex.appmanager.utils.DrawableFileUtils
import java.io.File
import java.nio.charset.Charset

abstract class BackupPackageManager {
    companion object {
        /**
         * @param jsonOnly 表示是否仅导出json数据，而不进行打包操作
         */
        fun export(restoreItemList: List<RestoreItem<*>>, jsonOnly: Boolean = false): ExportResult {
            val options = BackupOptionRegistry.getBackupOptions()

            // Items whose type matches no registered option are skipped silently. If two options
            // share a type, find returns the first.
            fun findOption(name: String) = options.find { it.type == name }

            val json = JsonObject()

            // 创建临时导出目录
            val tmpDir = AppDirs.dirTmpFile().let { DrawableFileUtils.createTimestampedFile(it) }
            // mkdirs also returns false when the directory already exists, so a name collision is
            // reported as a failure too.
            if (tmpDir.mkdirs() == false) {
                return ExportResult(null, null, "临时文件夹创建失败")
            }

            // 遍历每个数据项，调用对应选项的onBackup方法导出数据
            restoreItemList.forEach {
                val task = findOption(it.type)?.task
                task?.onBackup(it, json, tmpDir)
            }

            // In json-only mode the temporary directory is neither zipped nor deleted; its path goes
            // into the json as "root_dir", so a restore from the text finds the copied files.
            if (jsonOnly) return ExportResult(json.apply { addProperty("root_dir", tmpDir.absolutePath) }, null, null)

            // 将JSON数据保存为文本文件
            val textFile = json.toString().let { text ->
                DrawableFileUtils.saveText(text, fileName = "data.json", targetDir = tmpDir)
            }?.takeIf { it.exists() } ?: return ExportResult(null, null, "数据文件创建失败")

            // 获取备份目录并创建ZIP文件
            val backupDir = AppDirs.getBackupDir()
            // The archive gets its own timestamped name in the backup directory, separate from the
            // temporary directory's name.
            val zipFile = DrawableFileUtils.createTimestampedFile(backupDir, "sdbk")

            // 创建ZIP文件并添加备份内容
            net.lingala.zip4j.ZipFile(zipFile).apply {
                charset = Charset.defaultCharset()
                // 遍历临时目录中的所有文件并添加到ZIP中
                tmpDir.listFiles()?.forEach {
                    if (it.isDirectory) {
                        this.addFolder(it)
                    } else {
                        this.addFile(it)
                    }
                }
                // 清理临时目录
                tmpDir.deleteRecursively()
            }

            return ExportResult(json, zipFile, null)
        }

        /**
         * 解析备份文件
         */
        fun parseBackupFile(file: File): ImportResult {
            try {
                if (!file.isFile) return ImportResult(null, null, "Not a file!")
                if (!file.exists()) return ImportResult(null, null, "File not exists!")

                // 创建ZIP文件对象并设置字符集
                val zipFile = net.lingala.zip4j.ZipFile(file).apply {
                    charset = Charset.defaultCharset()
                }

                // 创建临时解压目录
                val tmpDir = AppDirs.dirTmpFile().let { DrawableFileUtils.createTimestampedFile(it) }
                if (tmpDir.mkdirs() == false) {
                    return ImportResult(null, null, "Tmp dir create failed!")
                }
                // The extraction directory is returned and not deleted here, so the caller owns it
                // and its files.
                zipFile.extractAll(tmpDir.absolutePath)

                // 读取并解析JSON数据
                val json = FileUtils.readFileText(File(tmpDir, "data.json")).let {
                    JsonUtils.fromJson(it, JsonObject::class.java)
                }

                return ImportResult(json, tmpDir, null)
            } catch (e: Exception) {
                // Any exception, a corrupt archive included, becomes an error message, and a
                // directory that was already created is not removed.
                return ImportResult(null, null, e.message)
            }
        }
    }
}
