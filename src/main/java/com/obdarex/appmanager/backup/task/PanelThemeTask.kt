/*
 * Exports panel themes into the backup JSON and imports them again, carrying each theme's
 * background image with it. onPreSave moves a background that lies under the theme root into the
 * theme background directory. onBackup copies the image into a theme_bkg folder inside the backup
 * directory and records a placeholder path in place of the absolute one. onRestore turns that
 * placeholder back into a path under the restore directory. Theme ids are removed on export and
 * set to 0 on import.
 */
package com.obdarex.appmanager.backup.task

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdarex.appmanager.backup.BackupJsonHelper
import com.obdarex.appmanager.backup.IBackupTask
import com.obdarex.appmanager.backup.RestoreItem
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.utils.DrawableFileUtils
import storage.AppDirs
import app.log.JsonUtils
import java.io.File

/**
 * 主题数据导入
 */
class PanelThemeTask : IBackupTask<PanelTheme> {

    override fun collectRestoreItems(): List<RestoreItem<PanelTheme>> {
        return PanelThemeManager.getAllThemes().map {
            generateRestoreItem(it)
        }
    }

    /**
     * Only backgrounds inside the theme root are copied to the background directory. A null path
     * or a path elsewhere is left as it is, and the stored path changes only when the copy returns
     * a file.
     */
    override fun onPreSave(data: RestoreItem<*>) {
        val panelTheme = data.value as PanelTheme
        val backDrawable = panelTheme.backgroundPath
        if (backDrawable == null) return
        if (backDrawable.startsWith(AppDirs.themeRoot().absolutePath)) {
            val backgroundFile = File(backDrawable)
            DrawableFileUtils.copyFileToDir(backgroundFile, AppDirs.dirThemeBkg())?.also {
                panelTheme.backgroundPath = it.absolutePath
            }
        }
    }

    override fun onBackup(
        data: RestoreItem<*>,
        rootObject: JsonObject,
        rootDir: File,
    ) {
        // Both the panel_theme object and its themes array are created on first use and reused by
        // later calls, so every exported theme lands in the same array.
        val themeObject = rootObject.getAsJsonObject("panel_theme") ?: JsonObject().also {
            rootObject.add("panel_theme", it)
        }
        val themeList = themeObject.getAsJsonArray("themes") ?: JsonArray().also {
            themeObject.add("themes", it)
        }
        val backgroundResource = (data.value as PanelTheme).backgroundPath
        // The backup path goes into the JSON only; the exported theme itself is left unchanged.
        var backupPath = backgroundResource

        if (backgroundResource != null) {
            // Backgrounds are kept in a subfolder of the backup directory so that the placeholder
            // path built below stays relative to rootDir.
            val backgroundDirectory = File(rootDir, "theme_bkg")
            if (!backgroundDirectory.exists()) {
                backgroundDirectory.mkdirs()
            }
            val backgroundPhotoFileName = File(backgroundResource).name
            val backgroundPhoto = File(backgroundDirectory, backgroundPhotoFileName)
            if (DrawableFileUtils.copyFile(File(backgroundResource), backgroundPhoto)) {
                backupPath =
                    BackupJsonHelper.toPlaceholderPath(backgroundPhoto.absolutePath, rootDir.absolutePath)
            } else {
                // A failed copy records an empty path, which the blank check in onRestore leaves
                // unresolved instead of passing it to restoreRootPath.
                backupPath = ""
            }
        }

        val themeInfo = JsonUtils.toJsonElement(data.value) as JsonObject
        themeInfo.remove("id")
        themeInfo.addProperty("backgroundPath", backupPath)
        themeList.add(themeInfo)
    }

    override fun onRestore(
        rootObject: JsonObject,
        rootDir: File,
        restoreItemList: MutableList<RestoreItem<*>>,
    ) {
        rootObject.getAsJsonObject("panel_theme")?.getAsJsonArray("themes")?.forEach {
            val panelTheme = JsonUtils.fromJson(it, PanelTheme::class.java)
            // Zeroing the id keeps an imported theme from carrying over any id it may have had on
            // export.
            panelTheme.id = 0
            if (panelTheme.backgroundPath?.isNotBlank() == true) {
                panelTheme.backgroundPath = BackupJsonHelper.restoreRootPath(panelTheme.backgroundPath!!, rootDir.absolutePath)
            }
            restoreItemList.add(generateRestoreItem(panelTheme))
        }
    }

    override fun optionType(): String = "BACKUP_OPTION_PANEL_THEME"

}
