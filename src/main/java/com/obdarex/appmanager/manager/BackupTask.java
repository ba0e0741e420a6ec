/*
 * Copies one app's APK into the backup folder on its own thread and reports a BackupManager result
 * code. run calls doBackup on this thread, which stores its outcome in result, then hands
 * removeAndNotify to AppContextHolder.runOnMainThread; that drops the task from
 * BackupManager.tasks and passes result to the callback. The APK is written to a .tmp file first
 * and renamed to the final name only after a complete, uncancelled copy. cancel sets a volatile
 * flag that the copy loop checks between buffers.
 */
package com.obdarex.appmanager.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import appcontext.AppContextHolder;

public class BackupTask extends Thread {

    public BackupManager.BackupCallback mCallback;

    public BackupTask(AppInfo info, BackupManager.BackupCallback callback) {
        this.appInfo = info;
        this.mCallback = callback;
    }

    public AppInfo appInfo;

    /**
     * Written from another thread; volatile so the copy loop sees the change.
     */
    public volatile boolean cancelled;

    /**
     * Written by doBackup on the task thread and read by removeAndNotify after it has been handed
     * to the main thread.
     */
    public int result;

    public void cancel() {
        cancelled = true;
    }

    public final void doBackup() {

        //check folder
        File dir = new File(AppContextHolder.getContext().getFilesDir(), "backup");
        boolean isCreateBackupDirSucceed = false;
        if (!dir.exists()) {
            isCreateBackupDirSucceed = dir.mkdirs();
        } else {
            isCreateBackupDirSucceed = true;
        }

        if (!isCreateBackupDirSucceed) {
            this.result = BackupManager.BACKUP_RESULT_DIR_CREATE_FAILED;
            return;
        }

        //check backups
        final BackupManager.BackupInfo latestBackup = BackupManager.findLatestBackup(appInfo);
        // parseBackupFile sets state 2 when the newest backup has the installed version code, so
        // an existing backup of that version ends the task with BACKUP_RESULT_NO_NEED_UPDATE.
        if (latestBackup.state == BackupManager.BACKUP_RESULT_ON_WORKING) {
            this.result = BackupManager.BACKUP_RESULT_NO_NEED_UPDATE;
            return;
        }

        File source = new File(appInfo.pkgInfo.applicationInfo.publicSourceDir);
        if (!source.exists()) {
            this.result = BackupManager.BACKUP_RESULT_APK_NOTFOUND;
            return;
        }

        // Produces names such as Notes-com.example.notes-12.apk, the dash-separated form that
        // matchesBackup and parseBackupFile read back.
        String fileName =
                appInfo.getAppName() + "-" + appInfo.getPackageName() + "-" + appInfo.getVersionCode() + ".apk";
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");

        boolean isCopySucceed = copyFile(source, temp);

        // Checked after the copy so a cancel that arrives during or right after copying discards
        // the partial file instead of renaming it.
        if (cancelled) {
            this.result = BackupManager.BACKUP_RESULT_INTERRUPT;
            if (temp.exists()) {
                temp.delete();
            }
            return;
        }

        if (!isCopySucceed) {
            temp.delete();
            // Copy and rename failures are both reported with the APK-not-found code.
            this.result = BackupManager.BACKUP_RESULT_APK_NOTFOUND;
            return;
        }

        // Removes the previous latest backup, then moves the new copy into place, so a previous
        // backup of the same name cannot take the new file with it.
        latestBackup.deleteFile();
        if (!temp.renameTo(target)) {
            temp.delete();
            this.result = BackupManager.BACKUP_RESULT_APK_NOTFOUND;
            return;
        }

        this.result = BackupManager.BACKUP_RESULT_SUCCESS;
    }

    public final boolean copyFile(File src, File des) {
        if (!src.exists()) return false;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(des);
            //read and write .
            byte[] buffer = new byte[1024];
            int readLength = -1;
            // Stops between 1024-byte reads once cancelled and returns false; the finally block
            // still closes both streams.
            while ((readLength = inputStream.read(buffer, 0, buffer.length)) != -1) {
                if (cancelled) {
                    return false;
                }
                outStream.write(buffer, 0, readLength);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failing close overrides the true from a completed copy, so the copy counts
                    // as failed.
                    return false;
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public final void notifyResult(int result) {
        if (mCallback != null) {
            mCallback.onResult(result);
        }
    }

    public final void removeAndNotify() {
        BackupManager.tasks.remove(appInfo.getPackageName());
        notifyResult(result);
    }

    @Override
    public void run() {
        super.run();

        doBackup();

        AppContextHolder.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                removeAndNotify();
            }
        });

    }

}
