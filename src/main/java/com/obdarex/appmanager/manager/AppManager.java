/*
 * Keeps a process-wide list of installed apps, which scanApps builds and the lookup and listing
 * methods read. appList and packageMap hold the same AppInfo objects, and the methods here change
 * or read them while holding the appList monitor, which the background name sort also takes.
 * scanApps reports progress to a listener through mainHandler and sets the loading flag while the
 * list is rebuilt. Building the instance also gives AppInfo its package manager, so getInstance or
 * getOrCreate must run before the AppInfo label, icon or permission getters.
 */
package com.obdarex.appmanager.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.AnalyticsReporter;
import app.log.CollectionUtils;

import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.PerfTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class AppManager {

    public static AppManager instance;

    public AtomicBoolean loading = new AtomicBoolean(false);

    public static AppManager getInstance() {
        return getOrCreate(AppContextHolder.getContext());
    }

    public static AppManager getOrCreate(Context context) {
        // The first call fixes the context for the life of the process; later calls return the
        // same instance and ignore their argument.
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    public Context context;

    public PackageManager packageManager;

    public final List<AppInfo> appList = new ArrayList<AppInfo>();

    public final Map<String, AppInfo> packageMap = new HashMap<>();

    public Handler mainHandler;

    public AppManager(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageManager = context.getPackageManager();
        // Every AppInfo reads this static, so building another AppManager replaces the package
        // manager used by all of them.
        AppInfo.sPkgmanager = packageManager;
    }

    public AppInfo getAppByPackage(String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return null;
        }
        // Locked on appList because scanApps clears and refills packageMap under that same lock; a
        // package missing from the last scan gives null.
        synchronized (appList) {
            return packageMap.get(packagename);
        }
    }

    public List<PackageInfo> queryInstalledPackages() {
        if (GlobalConfig.isUserAgreementAgreed()) {
            // Only currently installed packages are returned. An empty result is reported because
            // a device should always have some packages.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            if (CollectionUtils.isEmpty(packageInfos)) {
                AnalyticsReporter.reportErrorInfo("get_not_installed_pkgs", Build.MANUFACTURER);
            }
            return packageInfos;
        } else {
            return new ArrayList<>();
        }
    }

    public List<AppInfo> getAppList(boolean includeSystemApp) {


        PerfTracer.log("getAppList 1");

        List<AppInfo> list;
        synchronized (appList) {
            // Returns a copy, so callers can iterate it while a rescan or the name sort changes
            // appList.
            if (includeSystemApp) {
                list = new ArrayList<>(appList);
            } else {
                list = new ArrayList<>();
                Iterator<AppInfo> iterator = appList.iterator();
                while (iterator.hasNext()) {
                    AppInfo app = iterator.next();
                    // Filters on FLAG_SYSTEM only, unlike isUserApp, which also excludes updated
                    // system apps.
                    if (!app.isSystemApp()) {
                        list.add(app);
                    }
                }
            }
        }

        PerfTracer.log("getAppList 2");

        CollectionUtils.logList(list);

        return list;
    }

    public boolean isInstalled(String packageName) {
        return getAppByPackage(packageName) != null;
    }

    public interface ProgressListener {
        void onFinish();

        void onStart(int msgId);

        void onProgress(int current, int total);
    }

    public void scanApps(final ProgressListener listener) {

        PerfTracer.appLoadSpan.stop();

        loading.getAndSet(true);
        synchronized (appList) {
            // Both collections are rebuilt from scratch, so an app removed since the last scan
            // disappears from lookups.
            appList.clear();
            packageMap.clear();
            if (listener != null) {
                mainHandler.post(() -> showScanStart(listener));
            }
            List<PackageInfo> list = queryInstalledPackages();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Null entries are skipped but still counted in the progress, so for three
                // packages the listener sees (0,3), (1,3) and (2,3).
                if (list.get(i) != null) {
                    AppInfo info = new AppInfo();
                    info.pkgInfo = list.get(i);
                    appList.add(info);
                    packageMap.put(info.getPackageName(), info);
                    info.isUserApp();

                }

                int finalI = i;
                if (listener != null) {
                    mainHandler.post(() -> reportProgress(listener, finalI, size));
                }
            }
        }

        PerfTracer.appLoadSpan.start();

        if (listener != null) {
            // Called directly on the scanning thread, not posted like onStart and onProgress, so
            // it can run before those queued callbacks reach the main thread.
            listener.onFinish();
        }
        loading.set(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The sort runs on its own thread and holds the appList lock, so lookups and
                // getAppList wait until it ends; getAppName loads each label lazily, so the first
                // sort queries the package manager for every app.
                synchronized (getApps(AppManager.this)) {
                    Collections.sort(getApps(AppManager.this), (info1, info2) -> compareByName(info1, info2));
                }
            }

            public int compareByName(AppInfo info1, AppInfo info2) {
                // getAppName never returns null, so a null name here comes only from a null entry.
                String name1 = info1 == null ? null : info1.getAppName();
                String name2 = info2 == null ? null : info2.getAppName();
                if (name1 != null && name2 != null) {
                    return name1.compareTo(name2);
                }
                // Apps without a name sort last, so the order stays consistent for the sort.
                return (name1 == null ? 1 : 0) - (name2 == null ? 1 : 0);
            }

        }).start();//按照名称排序
    }

    public static List<AppInfo> getApps(AppManager appManager) {
        return appManager.appList;
    }

    public static void showScanStart(final ProgressListener listener) {
        listener.onStart(R.string.launcher_progress_scan_apps);
    }

    public static void reportProgress(final ProgressListener listener, int current, int progressMax) {
        listener.onProgress(current, progressMax);
    }

}
