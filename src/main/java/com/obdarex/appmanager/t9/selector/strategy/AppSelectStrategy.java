/*
 * One-tap list of the apps from AppManager, led by a clear-selection row, with no checked state.
 * getData builds a new list on every call, so each search re-reads the app list.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class AppSelectStrategy extends Strategy {
    @Override
    public String getTitle() {
        return AppContextHolder.getString(R.string.select_app_title);
    }

    @Override
    public List<? extends StrategyItem> getData() {
        List<AppItem> appList = new ArrayList<>();
        // Index 0 is the clear row: null AppInfo, empty key, no icon.
        appList.add(new AppItem(null));
        // The apps keep the order returned by getAppList.
        for (AppInfo info : (List<AppInfo>) AppManager.getInstance().getAppList(true)) {
            appList.add(new AppItem(info));
        }
        return appList;
    }

    @Override
    public int getType() {
        return Strategy.TYPE_NONE;
    }

    @Override
    public boolean isChecked(StrategyItem item) {
        return false;
    }

    @Override
    public void setChecked(StrategyItem item, boolean checked) {
    }

    /**
     * Name, icon and key come from the AppInfo; the key is the package name.
     */
    public static class AppItem implements StrategyItem {
        public final AppInfo appInfo;

        public AppItem(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public String getItemName() {
            if (appInfo == null) {
                return AppContextHolder.getString(R.string.clear_select);
            }
            return appInfo.getAppName();
        }

        @Override
        public Icon getIcon() {
            if (appInfo == null) {
                return null;
            }
            Icon icon = new Icon();
            icon.setDrawable(appInfo.getIcon());
            return icon;
        }

        @Override
        public String getKey() {
            if (appInfo == null) {
                return "";
            }
            return appInfo.getPackageName();
        }
    }
}
