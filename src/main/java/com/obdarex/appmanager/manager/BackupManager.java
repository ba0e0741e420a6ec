/*
 * Starts and cancels per-package APK backups and inspects the backup folder under the app's files
 * directory. Running tasks are kept in the static tasks map keyed by package name, so startBackup
 * refuses a second backup of a package until its task removes itself. findLatestBackup scans files
 * whose names carry the package between dashes, parses each name into a BackupInfo and keeps only
 * the highest version, deleting the others. BackupInfo.state records how that version compares
 * with the installed one and selects a status string.
 */
package com.obdarex.appmanager.manager;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public abstract class BackupManager {

    /**
     * 备份最新数据
     *
     * @param appInfo  应用信息
     * @param callback 结果回调
     */
    public static void startBackup(AppInfo appInfo, BackupCallback callback) {
        // When a task for this package is running, no new task starts and the caller only hears
        // BACKUP_RESULT_ON_WORKING.
        final BackupTask task = tasks.get(appInfo.getPackageName());
        if (task == null) {
            final BackupTask taskNew = new BackupTask(appInfo, callback);
            tasks.put(appInfo.getPackageName(), taskNew);
            taskNew.start();
        } else if (callback != null) {
            callback.onResult(BACKUP_RESULT_ON_WORKING);
        }
    }

    public static void cancelBackup(AppInfo appInfo) {
        final BackupTask task = tasks.get(appInfo.getPackageName());
        if (task != null) {
            // Only sets the task's flag; the task notices it in its copy loop or right after
            // copying and still reports through its own callback.
            task.cancel();
        }
    }

    public interface BackupCallback {
        void onResult(int result);
    }

    public static final int BACKUP_RESULT_SUCCESS = 1;
    public static final int BACKUP_RESULT_ON_WORKING = 2;
    public static final int BACKUP_RESULT_APK_NOTFOUND = 3;
    public static final int BACKUP_RESULT_INTERRUPT = 4;
    public static final int BACKUP_RESULT_DIR_CREATE_FAILED = 5;
    public static final int BACKUP_RESULT_NO_NEED_UPDATE = 6;

    public static int getBackupMessageRes(int result) {
        // Every result other than success, including BACKUP_RESULT_ON_WORKING, maps to the generic
        // failure message.
        int messageRes = R.string.backup_apk_failed;
        switch (result) {
            case BACKUP_RESULT_SUCCESS:
                messageRes = R.string.backup_apk_success;
                break;
        }
        return messageRes;
    }

    public static ConcurrentHashMap<String, BackupTask> tasks = new ConcurrentHashMap<>();

    public static BackupInfo findLatestBackup(AppInfo appInfo) {
        final File backupRoot = new File(AppContextHolder.getContext().getFilesDir(), "backup");
        File[] backupFiles = backupRoot.listFiles((dir, name) -> matchesBackup(appInfo, dir, name));
        BackupInfo backupNew;
        // listFiles gives null when the folder does not exist, which is handled like an empty
        // folder: a BackupInfo in state 1 is returned.
        if (backupFiles != null && backupFiles.length != 0) {
            BackupInfo backupInfo = null;
            for (File backupFile : backupFiles) {
                backupNew = parseBackupFile(backupFile, appInfo);
                if (backupInfo != null) {
                    // Keeps the highest version and deletes the rest; on a tie the file listed
                    // first survives. With versions 5, 7, 6 in that order, 5 is deleted when 7
                    // arrives and 6 is deleted as not newer, leaving 7.
                    if (backupInfo.versionCode >= backupNew.versionCode) {
                        backupNew.deleteFile();
                        continue;
                    } else {
                        backupInfo.deleteFile();
                    }
                }
                backupInfo = backupNew;
            }
            return backupInfo;
        }
        return new BackupInfo();
    }

    public static boolean matchesBackup(AppInfo appInfo, File dir, String name) {
        if (!TextUtils.isEmpty(name)) {
            // The package field sits between dashes, so package "a.b" does not match files of
            // "a.b.c".
            return name.contains("-" + appInfo.getPackageName() + "-");
        }
        return false;
    }

    public static class BackupInfo {

        /**
         * State 1 means no usable backup; parseBackupFile moves it to 2 when the versions match, 3
         * when the installed app is newer and 4 when the backup is newer.
         */
        public BackupInfo() {
            state = 1;
        }

        public File file;

        public String packageName;

        public int versionCode;

        public int state;

        public int getStateDescRes() {
            switch (state) {
                case 1:
                    return R.string.backup_state_desc_not_backup;
                case 2:
                    return R.string.backup_state_desc_backuped;
                case 3:
                    return R.string.backup_state_desc_has_new_version;
                case 4:
                    return R.string.backup_state_desc_backup_is_new;
                default:
                    return 0;
            }
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("" + state);
            if (!TextUtils.isEmpty(packageName)) {
                sb.append(", ").append(packageName);
            }
            if (versionCode != 0) {
                sb.append(", ").append(versionCode);
            }
            if (file != null) {
                sb.append(", ").append(file.getPath());
            }
            return sb.toString();
        }

        public boolean deleteFile() {
            // Reports success when there is nothing to delete, so a BackupInfo without a file
            // counts as deleted.
            return file == null || !file.exists() || file.delete();
        }
    }

    public static BackupInfo parseBackupFile(File backupFile, AppInfo appInfo) {
        BackupInfo backupNew = new BackupInfo();
        if (!backupFile.exists()) {
            return backupNew;
        }
        final String fileName = backupFile.getName();
        final String nameNoExt = fileName.substring(0, fileName.lastIndexOf("."));
        // Splits the name on dashes, expecting name-package-version; a name without a numeric
        // third part ends in the catch with state 1 and version 0, though package and file may
        // already be set.
        final String[] parts = backupFile.getName().substring(0, nameNoExt.length()).split("-");
        try {
            backupNew = new BackupInfo();
            backupNew.packageName = parts[1];
            backupNew.file = backupFile;
            backupNew.versionCode = Integer.parseInt(parts[2]);
            if (backupNew.versionCode == appInfo.getVersionCode()) {
                backupNew.state = 2;
            } else if (backupNew.versionCode > appInfo.getVersionCode()) {
                backupNew.state = 4;
            } else if (backupNew.versionCode < appInfo.getVersionCode()) {
                backupNew.state = 3;
            }
        } catch (Exception e) {
        }
        return backupNew;
    }

}
