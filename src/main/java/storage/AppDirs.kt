package storage

import appcontext.AppContextHolder
import java.io.File

/**
 * The app's own directories. All lie under [baseDir], the app's files directory, which is also
 * the root that backup restore checks paths against; each is created when asked for.
 */
object AppDirs {
    @JvmStatic
    val baseDir: File
        get() = AppContextHolder.getContext().filesDir

    private fun dir(name: String): File = File(baseDir, name).apply { mkdirs() }

    @JvmStatic
    fun dirRoot(): File = baseDir

    @JvmStatic
    fun themeRoot(): File = baseDir

    @JvmStatic
    fun dirTmpFile(): File = dir("tmp")

    @JvmStatic
    fun dirThemeBkg(): File = dir("theme_bkg")

    @JvmStatic
    fun dirIconLocal(): File = dir("icon_local")

    @JvmStatic
    fun iconDir(): File = dir("icon")

    @JvmStatic
    fun getIconDir(): File = iconDir()

    @JvmStatic
    fun imageDir(): File = dir("image")

    @JvmStatic
    fun exportDir(): File = dir("export")

    @JvmStatic
    fun getExportDir(): File = exportDir()

    @JvmStatic
    fun getBackupDir(): File = dir("backup")
}
