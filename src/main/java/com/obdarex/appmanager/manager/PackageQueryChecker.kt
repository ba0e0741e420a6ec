/*
 * Decides whether the app may read the installed-app list. It first needs the user agreement
 * accepted. On Xiaomi devices, when GET_INSTALLED_APPS is defined by the MIUI security package,
 * that permission must be granted. The installed-package query must also return at least one
 * entry, and on Android 11 and later QUERY_ALL_PACKAGES must be held.
 */
package com.obdarex.appmanager.manager

import android.Manifest
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.obdarex.appmanager.utils.GlobalConfig
import appcontext.AppContextHolder
import java.util.Locale
import permission.PermissionUtils

/**
 * 检查是否有获取包列表权限
 */
object PackageQueryChecker {
    fun canQueryInstalledApps(): Boolean {
        if (!GlobalConfig.isUserAgreementAgreed()) {
            return false
        }
        val manufacturer: String = Build.MANUFACTURER
        val lowerCase = manufacturer.lowercase(Locale.getDefault())
        // The manufacturer is lowercased first, so any capitalisation of the vendor name matches.
        if (lowerCase.contains("xiaomi")) {
            try {
                val permissionInfo: PermissionInfo =
                        AppContextHolder.context().packageManager
                                .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0)
                val packageName = permissionInfo.packageName
                // The runtime check applies only when the MIUI security package is the one
                // defining the permission.
                if (packageName == "com.lbe.security.miui") {
                    val permissionState = ContextCompat.checkSelfPermission(AppContextHolder.context(), "com.android.permission.GET_INSTALLED_APPS")
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the permission is not defined, the Xiaomi check is skipped and the generic
                // checks below decide.
                e.printStackTrace()
            }
        }
        val pfs = AppManager.getInstance().queryInstalledPackages()
        // An empty result is read as the list being hidden from this app.
        if (pfs.isEmpty()) {
            return false
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionUtils.hasPermission(AppContextHolder.context(), Manifest.permission.QUERY_ALL_PACKAGES)
        } else true
    }
}
