/*
 * Lists an app's exported activities for a one-tap pick, with a clear-selection row at the top.
 * The list is built once in the constructor. It keeps no checked state and its type is TYPE_NONE,
 * so the selector closes on the first click.
 */
package com.obdarex.appmanager.t9.selector.strategy;

import android.content.pm.ActivityInfo;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.utils.ItemActions;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class AppActivityStrategy extends Strategy {
    private final List<ActivityItem> appActivities;

    public AppActivityStrategy(AppInfo appInfo) {
        appActivities = new ArrayList<>();
        // Index 0 has a null ActivityInfo and stands for clearing; its key is the empty string and
        // it has no icon.
        appActivities.add(new ActivityItem(null));
        for (ActivityInfo ai : (List<ActivityInfo>) ItemActions.queryActivities(appInfo)) {
            // Activities that are not exported are left out; the rest keep the order returned by
            // queryActivities.
            if (!ai.exported) {
                continue;
            }
            appActivities.add(new ActivityItem(ai));
        }
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getString(R.string.select_app_activity);
    }

    @Override
    public List<? extends StrategyItem> getData() {
        return appActivities;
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
     * Wraps one ActivityInfo. Every real activity gets the same tag drawable, and both its name
     * and its key are ActivityInfo.name.
     */
    public static class ActivityItem implements StrategyItem {
        public final ActivityInfo activityInfo;

        public ActivityItem(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        @Override
        public String getItemName() {
            if (activityInfo == null) {
                return AppContextHolder.getString(R.string.clear_select);
            }
            return activityInfo.name;
        }

        @Override
        public Icon getIcon() {
            if (activityInfo == null) {
                return null;
            }
            Icon icon = new Icon();
            icon.setDrawable(AppContextHolder.getDrawable(R.drawable.ic_tag));
            return icon;
        }

        @Override
        public String getKey() {
            if (activityInfo == null) {
                return "";
            }
            return activityInfo.name;
        }
    }
}
