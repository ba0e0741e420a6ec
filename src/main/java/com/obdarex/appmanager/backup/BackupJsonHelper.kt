/*
 * Converts icons to and from backup JSON. Export copies any local icon file into an "icon" folder
 * under the backup root and stores its path with a placeholder in place of that root. Import swaps
 * the placeholder for the root the backup is read from. Both directions set the id to 0, and
 * export changes the Icon it is given.
 */
package com.obdarex.appmanager.backup

import com.google.gson.JsonElement
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.utils.DrawableFileUtils
import app.log.JsonUtils
import java.io.File

abstract class BackupJsonHelper {

    companion object {

        fun exportIcon(icon: Icon, rootDir: File): JsonElement {
            icon.id = 0
            icon.localPath?.let {
                val iconDir = File(rootDir, "icon")
                if (!iconDir.exists()) {
                    iconDir.mkdirs()
                }
                val iconFile = File(it)
                val targetFile = File(iconDir, iconFile.name)
                // If the copy fails, the path is cleared, so the JSON never points at the source
                // file.
                val ret = DrawableFileUtils.copyFile(iconFile, targetFile)
                if (ret) {
                    icon.localPath = toPlaceholderPath(targetFile.absolutePath, rootDir.absolutePath)
                } else {
                    icon.localPath = null
                }
            }
            return JsonUtils.toElement(icon)
        }

        // Stores paths relative to the backup root so the backup can be moved
        fun toPlaceholderPath(localPath: String, dir: String): String {
            return localPath.replace(dir, "*#root_dir#*")
        }

        fun importIcon(iconElement: JsonElement, rootDir: File): Icon {
            val icon = JsonUtils.fromJson(iconElement, Icon::class.java)
            icon.id = 0
            icon.localPath?.let {
                icon.localPath = restoreRootPath(it, rootDir.absolutePath)
            }
            return icon
        }

        fun restoreRootPath(localPath: String, dir: String): String {
            return localPath.replace("*#root_dir#*", dir)
        }
    }
}
