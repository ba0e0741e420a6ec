/*
 * Wraps one installed package's PackageInfo and lazily derives display data from it: the label, a
 * pinyin form of the label, the icon and the resolved permission list, each cached after the first
 * lookup. Those lookups go through the shared static sPkgmanager, which AppManager's constructor
 * assigns, so it must be set before any of those getters run. The other getters read pkgInfo
 * fields directly and test ApplicationInfo flag bits to classify the app as system, updated system
 * or user.
 */
package com.obdarex.appmanager.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obdarex.appmanager.t9.T9Utils;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppInfo implements Serializable {

    /**
     * Shared by every instance and null until an AppManager is built; getAppName, getIcon and
     * getPermissionInfos dereference it without a check.
     */
    static PackageManager sPkgmanager;

    public static final int FLAG_SYSTEM = 0x01;

    /**
     * 系统应用已被升级的标志
     *
     * @see android.content.pm.ApplicationInfo#flags
     */
    public static final int FLAG_UPDATED_SYSTEM_APP = 0x80;

    public PackageInfo pkgInfo;

    private String mAppName;

    private String mAppNamePinyin;

    private String mAppNameT9;

    private List<PermissionInfo> mPermissions;

    /**
     * Held weakly so the drawable can be reclaimed; getIcon loads it again once the reference has
     * been cleared.
     */
    private WeakReference<Drawable> mIcon;

    PackageStats mPkgStats;

    public File getApkFile() {
        // Returns null when no source path is known or no file exists at that path, so callers get
        // a File only if it existed at the time of the check.
        if (pkgInfo != null && pkgInfo.applicationInfo != null && !TextUtils.isEmpty(pkgInfo.applicationInfo.publicSourceDir)) {
            File file = new File(pkgInfo.applicationInfo.publicSourceDir);
            return file.exists() ? file : null;
        }
        return null;
    }

    public String getAppName() {
        // An empty label is treated like a missing one, so an app whose label is empty is looked
        // up again on every call.
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = sPkgmanager.getApplicationLabel(pkgInfo
                    .applicationInfo).toString();
        }
        if (mAppName == null) {
            mAppName = "";
        }
        return mAppName;
    }

    public String getAppNamePinyin() {
        if (TextUtils.isEmpty(mAppNamePinyin)) {
            List<String> pinyins = T9Utils.getPinyinSegments(getAppName());
            StringBuilder builder = new StringBuilder();
            // Each segment is prefixed by a space, so segments wei and xin give " wei xin" with a
            // leading space.
            for (String str : pinyins) {
                builder.append(" ").append(str);
            }
            mAppNamePinyin = builder.toString();
        }
        return mAppNamePinyin;
    }

    public Drawable getIcon() {
        if (mIcon == null || mIcon.get() == null) {
            mIcon = new WeakReference<>(sPkgmanager.getApplicationIcon(pkgInfo.applicationInfo));
        }
        return mIcon.get();
    }

    /**
     * 仅仅从缓存获取图标，避免浪费cache cpu resource
     */
    public Drawable getIconCache() {
        // Returns null if the icon was never loaded or has been reclaimed, and never calls the
        // package manager.
        return mIcon != null ? mIcon.get() : null;
    }

    public long getInstallTime() {
        return pkgInfo.firstInstallTime;
    }

    /**
     * 包名
     */
    public String getPackageName() {
        return pkgInfo.packageName;
    }

    public List<PermissionInfo> getPermissionInfos() {
        if (mPermissions == null) {
            // The list is assigned before any lookup, so a failed query still leaves an empty list
            // that is cached and returned on later calls.
            mPermissions = new ArrayList<>();
            try {
                PackageInfo pkg = sPkgmanager.getPackageInfo(
                        getPackageName(), PackageManager.GET_PERMISSIONS);
                if (pkg != null && pkg.requestedPermissions != null) {
                    // AppManager scans with flags 0, which leaves requestedPermissions unset, so
                    // the names from this GET_PERMISSIONS query are stored back into pkgInfo.
                    pkgInfo.requestedPermissions = pkg.requestedPermissions;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (pkgInfo.requestedPermissions != null) {
                for (int i = 0; i < pkgInfo.requestedPermissions.length; i++) {
                    try {
                        // Permissions the system cannot resolve are skipped, so the result can be
                        // shorter than requestedPermissions.
                        PermissionInfo perm = sPkgmanager.getPermissionInfo(
                                pkgInfo.requestedPermissions[i], 0);
                        mPermissions.add(perm);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        }
        return mPermissions;
    }

    public PackageStats getPkgStats() {
        return mPkgStats;
    }

    public long getUpdateTime() {
        return pkgInfo.lastUpdateTime;
    }

    public int getVersionCode() {
        return pkgInfo.versionCode;
    }

    public String getVersionName() {
        return pkgInfo.versionName;
    }

    public boolean isFlag(int flag) {
        return (pkgInfo.applicationInfo.flags & flag) != 0;
    }

    public boolean isFrozen() {
        if (pkgInfo != null && pkgInfo.applicationInfo != null) {
            return !pkgInfo.applicationInfo.enabled;
        }
        return false;
    }

    public boolean isSystemApp() {
        return (pkgInfo.applicationInfo.flags & FLAG_SYSTEM) != 0;
    }

    public boolean isSystemUpdateApp() {
        return (pkgInfo.applicationInfo.flags & FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public boolean isUserApp() {
        return !isSystemApp() && !isSystemUpdateApp();
    }

    @Override
    public String toString() {
        return "pkg:" + pkgInfo.packageName;
    }

}
