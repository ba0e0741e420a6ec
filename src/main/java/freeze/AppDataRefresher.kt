package freeze

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import app.log.Logger
import app.log.ToastUtils
import appcontext.AppContextHolder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.utils.GlobalConfig

/**
 * Freezing apps: an app is frozen when it is disabled, and freezing and unfreezing go through the
 * platform's PackageManager.setApplicationEnabledSetting, which needs the
 * CHANGE_COMPONENT_ENABLED_STATE permission. The frozen list (the apps the custom key freezes at
 * once) is a comma-separated list of package names in GlobalConfig.
 */
object AppDataRefresher {
    private const val PERMISSION = "android.permission.CHANGE_COMPONENT_ENABLED_STATE"
    private const val REQUEST_CODE = 7301

    private val packageManager: PackageManager
        get() = AppContextHolder.getContext().packageManager

    @JvmStatic
    fun hasPermission(context: Context?): Boolean {
        val ctx = context ?: AppContextHolder.getContext()
        return ctx.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    /** Freezing is on: the user turned it on and the permission is held. */
    @JvmStatic
    fun isShizukuEnabled(context: Context?): Boolean = GlobalConfig.isFrozenEnabled() && hasPermission(context)

    /** Turns freezing on, and asks for the permission when it is not held yet. */
    @JvmStatic
    fun requestShizukuPermission(activity: Activity) {
        GlobalConfig.setFrozenEnable(true)
        if (!hasPermission(activity)) {
            activity.requestPermissions(arrayOf(PERMISSION), REQUEST_CODE)
        }
    }

    @JvmStatic
    fun canFreeze(context: Context?): Boolean = isShizukuEnabled(context)

    @JvmStatic
    fun canUnfreeze(context: Context?): Boolean = hasPermission(context)

    /** True when the installed app is disabled; an unknown package is not frozen. */
    @JvmStatic
    fun isFrozen(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) return false
        return try {
            !packageManager.getApplicationInfo(pkg, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun setEnabled(pkg: String, enabled: Boolean): Boolean {
        return try {
            packageManager.setApplicationEnabledSetting(
                pkg,
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                else PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                0
            )
            isFrozen(pkg) != enabled
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }

    /** Freezes one app and reloads the app data; false when it could not be frozen. */
    @JvmStatic
    fun freezeApp(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty() || !hasPermission(null)) return false
        val frozen = setEnabled(pkg, false)
        if (frozen) refreshAppData()
        return frozen
    }

    /** Unfreezes one app; true when it is enabled afterwards. */
    @JvmStatic
    fun unfreeze(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty() || !hasPermission(null)) return false
        return !isFrozen(pkg) || setEnabled(pkg, true)
    }

    /** Unfreezes one app and reloads the app data. */
    @JvmStatic
    fun unfreezeApp(pkg: String?): Boolean {
        val done = unfreeze(pkg)
        if (done) refreshAppData()
        return done
    }

    @JvmStatic
    fun getFrozenList(): MutableList<String> =
        (GlobalConfig.getFrozenPkgList() ?: "").split(",").filter { it.isNotEmpty() }.toMutableList()

    private fun saveFrozenList(list: List<String>) {
        GlobalConfig.setFrozenPkgList(list.joinToString(","))
        MessageCenter.send("ACTION_UPDATE_UI")
    }

    @JvmStatic
    fun isFrozenPackage(pkg: String?): Boolean = pkg != null && getFrozenList().contains(pkg)

    @JvmStatic
    fun addToFrozenList(pkg: String?) {
        if (pkg.isNullOrEmpty()) return
        val list = getFrozenList()
        if (!list.contains(pkg)) {
            list.add(pkg)
            saveFrozenList(list)
        }
    }

    @JvmStatic
    fun removeFromFrozenList(pkg: String?) {
        val list = getFrozenList()
        if (list.remove(pkg)) saveFrozenList(list)
    }

    /** Installed apps on the frozen list. */
    @JvmStatic
    fun count(): Int = getFrozenList().count { AppManager.getInstance().isInstalled(it) }

    @JvmStatic
    fun getFrozenAppCount(): Int = count()

    /** Installed apps on the frozen list that are not frozen yet. */
    @JvmStatic
    fun availableCount(): Int =
        getFrozenList().count { AppManager.getInstance().isInstalled(it) && !isFrozen(it) }

    /**
     * The custom key: freezes every app on the frozen list that is not frozen yet, then reloads the
     * app data.
     */
    @JvmStatic
    fun refresh(context: Context?) {
        if (!canFreeze(context)) return
        var frozen = 0
        for (pkg in getFrozenList()) {
            if (AppManager.getInstance().isInstalled(pkg) && !isFrozen(pkg) && setEnabled(pkg, false)) {
                frozen++
            }
        }
        ToastUtils.show(AppContextHolder.getString(
            if (frozen > 0) xyz.obdarex.smartdrawer.R.string.frozen_app_success
            else xyz.obdarex.smartdrawer.R.string.frozen_app_failed))
        refreshAppData()
    }

    /** Unfreezes every app on the frozen list, then reloads the app data. */
    @JvmStatic
    fun openFrozenApps(context: Context?) {
        if (!canUnfreeze(context)) {
            ToastUtils.show(xyz.obdarex.smartdrawer.R.string.frozen_app_failed)
            return
        }
        for (pkg in getFrozenList()) {
            if (isFrozen(pkg)) setEnabled(pkg, true)
        }
        refreshAppData()
    }

    /** Rescans the installed apps, so frozen states and the lists built on them are current. */
    @JvmStatic
    fun refreshAppData() {
        CacheLoader.postStartLoad(true, "frozen_apps")
        MessageCenter.send("ACTION_UPDATE_UI")
    }
}
