/*
 * Holds companion helpers for checking whether an activity is alive and for requesting runtime
 * permissions through PermissionUtils. Both request functions first check the permission. If it is
 * missing, they start an asynchronous request that shows an explanation dialog before asking, and
 * they return false at once. requestPermission delivers the later outcome through its callback,
 * while requestStorageAccess hands it to an empty handler. The activity is cast to
 * FragmentActivity, so any other Activity type throws ClassCastException.
 */
package com.obdarex.appmanager.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.permissionx.guolindev.request.ExplainScope
import permission.PermissionUtils
import xyz.obdarex.smartdrawer.R

abstract class ActivityUtils {
    companion object {
        /** An activity that is neither finishing nor destroyed. */
        fun isActive(activity: Activity?): Boolean =
            activity != null && !activity.isFinishing && !activity.isDestroyed

        /**
         * 请求 Activity 特殊权限
         * @return 是否已有权限
         */
        fun requestPermission(activity: Activity, permission: String, callback: (Boolean) -> Unit): Boolean {
            // The request runs asynchronously, so this returns false before the user answers; the
            // callback fires later.
            if (!PermissionUtils.hasPermission(activity, permission)) {
                PermissionUtils.forActivity(activity as FragmentActivity).buildRequestFor(permission).explainReasonBeforeRequest().onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                    showPermissionExplanation(scope, deniedList)
                }.request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                    onPermissionResult(callback, permission, allGranted, grantedList, deniedList)
                }
                return false
            } else {
                // When the permission is already held, the callback runs synchronously, before the
                // function returns true.
                callback(true)
            }
            return true
        }

        private fun showPermissionExplanation(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                AppContextHolder.getString(R.string.permission),
                AppContextHolder.getString(R.string.ok),
                AppContextHolder.getString(R.string.cancel)
            )
        }

        private fun onPermissionResult(
            callback: (Boolean) -> Unit,
            permission: String,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // Success depends on whether this exact permission is in grantedList, not on
            // allGranted.
            callback(grantedList.contains(permission))
        }

        /**
         * 请求存储访问权限
         * @return 是否已有权限
         */
        fun requestStorageAccess(activity: Activity): Boolean {
            // On API 30 and later this asks for all-files access; older versions ask for the
            // legacy write permission.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            else
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (!PermissionUtils.hasPermission(activity, permission)) {
                PermissionUtils.forActivity(activity as FragmentActivity).buildRequestFor(permission).explainReasonBeforeRequest().onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                    showStorageExplanation(scope, deniedList)
                }.request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                    onStorageResult(allGranted, grantedList, deniedList)
                }
                // The outcome of this request is not passed back to the caller, who must check
                // again later to learn about a grant.
                return false
            }
            return true
        }

        private fun showStorageExplanation(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                AppContextHolder.getString(R.string.write_external_permission_request_description),
                AppContextHolder.getString(R.string.ok),
                AppContextHolder.getString(R.string.cancel)
            )
        }

        private fun onStorageResult(
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
        }
    }
}
