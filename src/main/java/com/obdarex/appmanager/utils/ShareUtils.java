/*
 * Shares files, chiefly an app's APK, through the system chooser. The file is exposed as a
 * FileProvider content URI, and the receiving app is granted read permission. shareApp reports the
 * package name to analytics and then passes the APK to shareFile.
 */
package com.obdarex.appmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.analytics.AnalyticsReporter;
import app.log.Logger;
import app.log.ToastUtils;

import com.obdarex.appmanager.manager.AppInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import xyz.obdarex.smartdrawer.R;

/**
 * 分享工具
 */
public abstract class ShareUtils {

    public static final Map mimeTypes = new HashMap();

    static {
        mimeTypes.put("apk", "application/vnd.android.package-archive");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("jpg", "image/jpeg");
    }

    /**
     * 将APP以文件的形式和其他应用共享
     */
    public static void shareApp(Activity context, AppInfo app) {
        // A null activity or app returns silently, before anything is reported.
        if (context == null || app == null) {
            return;
        }
        AnalyticsReporter.reportSharePkgName(app.getPackageName());
        shareFile(context, app.getApkFile());
    }

    /**
     * 分享文件
     */
    public static void shareFile(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtils.show(R.string.toast_file_not_exist);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // getUriForFile needs this authority to match a declared provider; otherwise it throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "xyz.example.smartdrawer.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (Logger.isEnabled() && uri != null) {
            Logger.log("Share Uri:" + uri.toString());
        }

        intent.setType("application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        // setDataAndType replaces the type set above with the one the content resolver reports for
        // the URI, and also sets the URI as the intent data.
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        context.startActivity(Intent.createChooser(intent, "Share File"));
    }
}
