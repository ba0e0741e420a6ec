/*
 * Copies an app's installed APK into the export directory on a background task and saves an app
 * entry's icon as a PNG, reporting results on the main thread. For the APK export, the copy
 * reports progress through ProgressListener into setProgress. setProgress keeps at most one
 * main-thread update queued and parks newer values in pendingProgress. applyProgress then shows
 * the dialog, updates its percentage and posts whatever value is waiting. Dismissing the dialog
 * cancels the task, and the copy loop then stops, deletes the partial file and reports error code
 * 4. Error code 5 means the export directory could not be created, and 3 means the source APK is
 * missing or the copy failed.
 */
package com.obdarex.appmanager.manager

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import com.obdarex.appmanager.icon.IconLoader
import com.obdarex.appmanager.t9.AppEntranceInfo
import com.obdarex.appmanager.utils.ActivityUtils
import appcontext.AppContextHolder
import java.io.File
import storage.AppDirs
import task.Task
import util.BitmapUtils
import app.log.FileUtils
import xyz.obdarex.smartdrawer.R

/**
 * 导出辅助类：统一处理 App 导出为 apk/icon（后台执行）
 *
 * 本文件统一"导出"入口。
 */
object ExportHelper {

    /**
     * Each export gets its own instance, which owns its progress dialog and its callback.
     */
    private class ExportApkTask(
        private val appInfo: AppInfo,
        private val activity: Activity,
        private val callback: ExportCallback?
    ) : Task() {
        /**
         * Created on first display and reused after that; it is only touched from main-thread
         * code.
         */
        private var progressDialog: ProgressDialog? = null

        /**
         * 是否正在更新进度
         */
        private var updating = false

        /**
         * Holds the newest progress value that arrived while an update was already queued, and -1
         * means nothing is waiting.
         */
        private var pendingProgress: Float = -1F

        /**
         * Zero-length array used only as the monitor guarding updating and pendingProgress.
         */
        private val lock = IntArray(0)

        /**
         * These are extension functions, so the task's own methods and its listener can call them
         * with the task as receiver and reach its private state.
         */
        companion object {
            private fun ExportApkTask.reportProgress(progress: Float) {
                setProgress(progress)
            }

            // Runs on the main thread and clears the dialog before notifying. The callback's
            // message is the export_apk_failed string for every code, including 4.
            private fun ExportApkTask.deliverFailure(
                callback: ExportCallback?,
                errorCode: Int
            ) {
                dismissDialog()
                callback?.onFailed(errorCode, AppContextHolder.getString(R.string.export_apk_failed))
            }

            private fun ExportApkTask.deliverSuccess(
                callback: ExportCallback?,
                file: File
            ) {
                dismissDialog()
                callback?.onSuccess(file)
            }

            // Because touch-outside is disabled, this mostly fires on back or programmatic
            // dismiss. It also fires when deliverSuccess or deliverFailure dismiss the dialog, so
            // cancel() then runs after the work has ended.
            private fun ExportApkTask.onDialogDismiss(di: DialogInterface) {
                cancel()
                dismissDialog()
            }

            // Runs on the main thread. A progress of 0.42 shows as 42 in the message.
            private fun ExportApkTask.applyProgress(progress: Float) {
                if (isCancelled) {
                    return
                }
                // Covers both cases: the dialog is not created yet, or it exists but is hidden.
                progressDialog?.let {
                    if (!it.isShowing) {
                        showDialog()
                    }
                } ?: showDialog()
                val message = AppContextHolder.context().getString(R.string.export_card_dialog_message, (progress * 100).toInt())
                progressDialog!!.setMessage(message)
                synchronized(lock) {
                    // If a value is waiting, it is posted and updating stays true. Otherwise
                    // updating is cleared so the next setProgress posts directly. A pending value
                    // of exactly 0 counts as none.
                    if (pendingProgress > 0) {
                        val value: Float = pendingProgress
                        pendingProgress = -1f
                        postProgress(value)
                    } else {
                        updating = false
                    }
                }
            }
        }

        /**
         * Runs on the worker thread. The directory check comes before the source check, so a
         * missing directory reports 5 even when the APK is also gone.
         */
        override fun doInBackground() {
            val file: File? = appInfo.apkFile
            val targetDir = AppDirs.exportDir()
            if (!targetDir.exists() && !targetDir.mkdirs()) {
                // 无法创建导出目录，视为失败
                reportFailure(5, AppContextHolder.getString(R.string.export_apk_failed))
                return
            }
            if (file == null || !file.exists()) {
                reportFailure(3, AppContextHolder.getString(R.string.export_apk_failed))
                return
            }
            // For example, appName "Notes" with versionName "2.1" gives "Notes-2.1.apk", so
            // re-exporting the same version targets the same file.
            val targetName = appInfo.appName + "-" + appInfo.versionName + ".apk"
            val targetFile = File(targetDir, targetName)
            // Queues the first update so the dialog appears before copying begins.
            setProgress(0f)
            if (targetFile.exists()) {
                // An identical existing file is reused without copying. A differing one is deleted
                // so it gets replaced.
                if (FileUtils.isSameContent(targetFile, file)) {
                    postSuccess(targetFile)
                    return
                }
                targetFile.delete()
            }
            val result = FileUtils.copyFileIfAbsent(file, targetFile, ProgressListener(this))
            // Cancellation is checked before the copy result, so a cancelled export reports 4
            // whatever copyFileIfAbsent returned.
            if (isCancelled) {
                // 取消导出，删除半成品
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                reportFailure(4, null)
                return
            }
            if (!result) {
                reportFailure(3, AppContextHolder.getString(R.string.export_apk_failed))
                return
            }
            postSuccess(targetFile)
        }

        /**
         * 关闭进度对话框
         */
        fun dismissDialog() {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        /**
         * Hops to the main thread before touching the dialog or the callback.
         */
        fun reportFailure(errorCode: Int, message: String?) {
            AppContextHolder.runOnMainThread {
                deliverFailure(this@ExportApkTask.callback, errorCode)
            }
        }

        /**
         * Called from the copy thread. Suppose 0.1 is posted and then 0.2 and 0.3 arrive before it
         * is applied: both overwrite pendingProgress, 0.3 is posted next, and 0.2 is never shown.
         */
        fun setProgress(progress: Float) {
            synchronized(lock) {
                if (updating) {
                    pendingProgress = progress
                } else {
                    updating = true
                    postProgress(progress)
                }
            }
        }

        fun postSuccess(file: File) {
            AppContextHolder.runOnMainThread {
                deliverSuccess(this@ExportApkTask.callback, file)
            }
        }

        /**
         * Only reached with updating set to true, so one update is in flight at a time.
         */
        fun postProgress(progress: Float) {
            AppContextHolder.runOnMainThread {
                applyProgress(progress)
            }
        }

        /**
         * Does nothing once cancelled, so a late progress update cannot reopen a dismissed dialog.
         */
        fun showDialog() {
            if (isCancelled) {
                return
            }
            if (null == progressDialog) {
                progressDialog = ProgressDialog(activity)
                progressDialog!!.setTitle(R.string.export_card_title)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setOnDismissListener { onDialogDismiss(it) }
            }
            progressDialog!!.show()
        }

        /**
         * Bridges copy progress into the task. Once the task is cancelled it returns true and
         * skips the progress update.
         */
        internal class ProgressListener(private val task: ExportApkTask) : FileUtils.ProgressListener {
            override fun onProgress(progress: Float): Boolean {
                if (task.isCancelled) {
                    return true
                }
                task.reportProgress(progress)
                return false
            }
        }
    }

    /**
     * Both methods are called on the main thread. errorCode is 3, 4 or 5 as set in ExportApkTask.
     */
    interface ExportCallback {
        fun onSuccess(file: File)
        fun onFailed(errorCode: Int, message: String?)
    }

    /**
     * 导出 Icon
     */
    @JvmStatic
    fun exportIcon(activity: Activity?, info: AppEntranceInfo?, callback: (File?) -> Unit) {
        // Missing arguments are reported at once on the caller's thread, without starting a task.
        if (activity == null || info == null) {
            callback.invoke(null)
            return
        }
        // 导出 Icon 在后台异步执行
        AppContextHolder.taskRunner()
                .execute(object : Task() {
                    override fun doInBackground() {
                        // The name joins itemName, the component class name and versionName with
                        // underscores and adds ".png".
                        val fileName = info.itemName + "_" + info.getComponentName().className + "_" + info.appInfo?.versionName + ".png"
                        val targetFile = File(AppDirs.iconDir(), fileName)
                        val drawable = IconLoader.loadDrawable(info.icon)
                        val bitmap = BitmapUtils.toBitmap(drawable)
                        FileUtils.saveBitmap(bitmap, targetFile)
                        // Success is judged only by whether the target file exists after saving.
                        // Either result is delivered on the main thread.
                        if (targetFile.exists()) {
                            AppContextHolder.runOnMainThread { callback.invoke(targetFile) }
                        } else {
                            AppContextHolder.runOnMainThread { callback.invoke(null) }
                        }
                    }
                })
    }

    /**
     * 导出 APK，带进度弹框与取消支持
     *
     * @param activity 调用导出方法的 Activity。结果在主线程回调给 [ExportCallback.onSuccess]、[ExportCallback.onFailed] 方法
     * @param appInfo  AppInfo 对象
     * @param callback 结果回调
     */
    @JvmStatic
    fun exportApk(activity: Activity, appInfo: AppInfo, callback: ExportCallback?): Task? {
        // 若 activity 无效直接返回 null
        if (!ActivityUtils.isActive(activity)) {
            // No task starts and the callback is never called in this case.
            return null
        }
        val task = ExportApkTask(appInfo, activity, callback)
        // 在后台线程执行复制任务
        AppContextHolder.startTask(task)
        return task
    }
}
