/*
 * Settings screen for freezing apps, with two switches, two rows that open app selectors and one
 * row that opens the frozen-apps screen. updateShizukuItemView copies the current state into every
 * row. It runs in onCreate, onResume and onRequestPermissionsResult, after each switch change
 * (posted), and on ACTION_DATA_PREPARED through a receiver registered in onCreate and removed in
 * onDestroy. Switch changes broadcast ACTION_UPDATE_UI. Only a user touch also reports analytics
 * and shows the rebuild dialog.
 */
package com.obdarex.appmanager.master;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import app.analytics.AnalyticsReporter;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.CacheLoader;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.list.AppListActivity;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.setting.SettingItemView;
import com.obdarex.appmanager.utils.GlobalConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import selector.ListSelectorCallback;

import appcontext.AppContextHolder;
import freeze.AppDataRefresher;

import xyz.obdarex.smartdrawer.R;

import app.log.ToastUtils;

/**
 * 设置页面 - 冻结应用
 */
public class FrozenAppSettingActivity extends BaseActivity {

    /**
     * These are bound in onCreate. updateShizukuItemView uses all of them, so it must not run
     * before the findViewById calls.
     */
    private SettingItemView shizukuItem;
    private SettingItemView showFrozenItem;
    private SettingItemView frozenAppListItem;
    private SettingItemView frozenAppsItem;
    private SettingItemView currentFrozenAppsItem;

    /**
     * While Shizuku is enabled, the show-frozen switch is forced on and locked; otherwise it shows
     * the saved setting. The two counts differ in source. One is the size of the frozen list, and
     * the other counts apps in the app list whose isFrozen is true. For example, 5 packages in the
     * list with 3 actually frozen shows 5 and 3.
     */
    private void updateShizukuItemView() {
        boolean shizukuEnabled = AppDataRefresher.isShizukuEnabled(this);
        shizukuItem.setCheckBoxChecked(shizukuEnabled);
        if (shizukuEnabled) {
            showFrozenItem.setCheckBoxChecked(true);
            showFrozenItem.setCheckBoxEnable(false);
        } else {
            showFrozenItem.setCheckBoxEnable(true);
            showFrozenItem.setCheckBoxChecked(GlobalConfig.isShowFrozenApp());
        }
        frozenAppListItem.setRightDescView(getString(R.string.frozen_app_list_contains_size, AppDataRefresher.getFrozenAppCount()));

        // 当前冻结应用列表
        List<com.obdarex.appmanager.manager.AppInfo> apps
                = com.obdarex.appmanager.manager.AppManager.getInstance().getAppList(true);
        // The whole app list is walked on every refresh, so the cost grows with the number of
        // installed apps.
        int count = 0;
        for (com.obdarex.appmanager.manager.AppInfo item : apps) {
            if (item.isFrozen()) {
                count ++;
            }
        }
        currentFrozenAppsItem.setRightDescView(getString(R.string.frozen_app_list_contains_size, count));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_frozen_app);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.setting_item_frozen_app);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        shizukuItem = findViewById(R.id.shizukuItem);
        showFrozenItem = findViewById(R.id.showFrozenItem);
        frozenAppListItem = findViewById(R.id.frozenAppListItem);
        frozenAppsItem = findViewById(R.id.frozenAppsItem);
        currentFrozenAppsItem = findViewById(R.id.currentFrozenAppsItem);

        // 注册 Shizuku 监听器
        shizukuItem.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                AppDataRefresher.requestShizukuPermission(FrozenAppSettingActivity.this);
            } else {
                GlobalConfig.setFrozenEnable(false);
            }

            MessageCenter.send("ACTION_UPDATE_UI");
            // This is posted, so the refresh runs after this listener has returned.
            shizukuItem.post(this::updateShizukuItemView);
            // A change made from code rather than a touch is not pressed. So only user toggles
            // report analytics and offer the rebuild.
            if (buttonView.isPressed()) {
                AnalyticsReporter.reportRebuildTask("switch_shizuku");
                CacheLoader.showRebuildDialog(this, true, "Freeze App Switch");
            }
        });

        // 注册是否显示冻结应用开关监听
        showFrozenItem.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            // Only a touch changes the saved setting. The true value that updateShizukuItemView
            // forces while Shizuku is on is for display only and is never saved here.
            if (buttonView.isPressed()) {
                GlobalConfig.setShowFrozenAppEnable(isChecked);

                MessageCenter.send("ACTION_UPDATE_UI");
                shizukuItem.post(this::updateShizukuItemView);
                AnalyticsReporter.reportRebuildTask("switch_freeze_show");
                CacheLoader.showRebuildDialog(this, true, "Freeze App Show Switch");
            }
        });

        // Opens a checkable list of all apps. A row is checked when its package is in the frozen
        // list, and toggling a row adds or removes that package.
        frozenAppListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListActivity.startSelector(FrozenAppSettingActivity.this, new ListSelectorCallback() {
                    public List<com.obdarex.appmanager.manager.AppInfo> apps;

                    @Override
                    public String getTitle() {
                        return FrozenAppSettingActivity.this.getString(R.string.frozen_app_list_title);
                    }

                    @Override
                    public boolean isCheckable() {
                        return true;
                    }

                    @Override
                    public List getAppList() {
                        // Kept in a field so isChecked and setChecked use positions in this
                        // same sorted list.
                        apps = com.obdarex.appmanager.manager.AppManager.getInstance().getAppList(true);

                        // The sort runs once per getAppList. Toggling rows changes their check
                        // marks, which are read live from AppDataRefresher, but not their order.
                        Collections.sort(apps, this::compareByFrozenThenName);
                        return apps;
                    }

                    @Override
                    public boolean isChecked(int position) {
                        return isInFrozenList(apps.get(position));
                    }

                    @Override
                    public void setChecked(int position, boolean isChecked) {
                        String packageName = apps.get(position).getPackageName();
                        if (isChecked) {
                            AppDataRefresher.addToFrozenList(packageName);
                        } else {
                            AppDataRefresher.removeFromFrozenList(packageName);
                        }
                    }

                    public final boolean isInFrozenList(com.obdarex.appmanager.manager.AppInfo appInfo) {
                        return AppDataRefresher.isFrozenPackage(appInfo.getPackageName());
                    }

                    // A negative result puts o1 first. delta is o2's membership minus o1's. If o1
                    // is in the frozen list and o2 is not, 0 - 1 = -1, so o1 sorts first. When
                    // both or neither are in the list, String.compareTo orders the names, which is
                    // case-sensitive. For null entries: o1 null and o2 named gives 1 - 0 = 1, so
                    // o1 goes after.
                    public final int compareByFrozenThenName(com.obdarex.appmanager.manager.AppInfo o1,
                                                        com.obdarex.appmanager.manager.AppInfo o2) {
                        // A missing app, or one without a name, sorts last.
                        if (o1 == null || o1.getAppName() == null || o2 == null || o2.getAppName() == null) {
                            return (o1 == null || o1.getAppName() == null ? 1 : 0)
                                    - (o2 == null || o2.getAppName() == null ? 1 : 0);
                        }
                        int delta = (isInFrozenList(o2) ? 1 : 0) - (isInFrozenList(o1) ? 1 : 0);
                        if (delta == 0) {
                            return o1.getAppName().compareTo(o2.getAppName());
                        }

                        return delta;
                    }
                });
            }
        });

        frozenAppsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataRefresher.openFrozenApps(FrozenAppSettingActivity.this);
            }
        });

        // Lists only apps that are frozen now; unchecking a row unfreezes that app. Checking a row
        // does nothing, because setChecked only acts on false.
        currentFrozenAppsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListActivity.startSelector(FrozenAppSettingActivity.this, new ListSelectorCallback() {
                    public List<com.obdarex.appmanager.manager.AppInfo> apps;

                    @Override
                    public boolean isFrozenAppsList() {
                        return true;
                    }

                    @Override
                    public String getTitle() {
                        return FrozenAppSettingActivity.this.getString(R.string.setting_item_current_frozen_apps);
                    }

                    @Override
                    public boolean isCheckable() {
                        return true;
                    }

                    @Override
                    public List getAppList() {
                        // Non-frozen apps are removed from this list in place. Positions given to
                        // isChecked and setChecked index the filtered list.
                        apps = com.obdarex.appmanager.manager.AppManager.getInstance().getAppList(true);

                        // Iterator.remove is used because removing from the list inside a for-each
                        // loop would throw ConcurrentModificationException.
                        Iterator<com.obdarex.appmanager.manager.AppInfo> it = apps.iterator();
                        while (it.hasNext()) {
                            com.obdarex.appmanager.manager.AppInfo i = it.next();
                            if (!i.isFrozen()) {
                                it.remove();
                            }
                        }

                        return apps;
                    }

                    @Override
                    public boolean isChecked(int position) {
                        // An unfreeze reloads the app data, and the list reloads this field off
                        // the main thread: until it shows the new list, its rows may be past it.
                        return position < apps.size() && apps.get(position).isFrozen();
                    }

                    @Override
                    public void setChecked(int position, boolean isChecked) {
                        // Read before the unfreeze, whose reload replaces apps with a shorter list.
                        com.obdarex.appmanager.manager.AppInfo info = apps.get(position);
                        String packageName = info.getPackageName();
                        if (!isChecked) {
                            // The result picks the success or failure toast, and the app name is
                            // inserted into either one.
                            boolean frozen = AppDataRefresher.unfreezeApp(packageName);
                            ToastUtils.show(AppContextHolder.getString(frozen ? R.string.app_unfrozen_success : R.string.app_unfrozen_failed,
                                    info == null ? "" : info.getAppName()));
                        }
                    }
                });
            }
        });

        // 初始化 Shizuku 状态
        updateShizukuItemView();

        // The receiver field is set when the activity object is built, so it is non-null here.
        // Registering after the views are bound lets its refresh use them.
        MessageCenter.register(receiver, "ACTION_DATA_PREPARED");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refreshes from reaching views of a destroyed activity.
        MessageCenter.unregister(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the Shizuku permission dialog, so the switch shows whether permission was
        // granted.
        updateShizukuItemView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on return from the selectors or the frozen-apps screen, where the frozen list or
        // frozen states may have changed.
        updateShizukuItemView();
    }

    private final MessageCenter.MessageListener receiver =
            (action, extraData) -> {
                // Every other action is ignored. ACTION_DATA_PREPARED means the app data has been
                // reloaded, so the counts are recomputed.
                if (action.equals("ACTION_DATA_PREPARED")) {
                    updateShizukuItemView();
                }
            };
}
