/*
 * Lists an app's version name, version code, package name, first install time and last update time
 * as key-value rows. When expanded, it adds ten rows that each show one ApplicationInfo flag. The
 * title is set in the constructor, and loadData only enables expanding. The rows themselves are
 * built in fillSummary, which runs on every expand change. That makes onExpandChanged the only
 * point in this class where content appears.
 */
package com.obdarex.appmanager.card.cards;

import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.card.cards.flag.FlagItemView;
import com.obdarex.appmanager.card.widget.KeyValueLineView;
import com.obdarex.appmanager.manager.AppInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xyz.obdarex.smartdrawer.R;

public class SummaryCard extends BaseAppDetailCard {
    public SummaryCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity, appInfo);
        setTitle(R.string.summary);
    }

    @Override
    public boolean loadData() {
        // Nothing is filled here; content first appears when an expand change reaches
        // onExpandChanged.
        setExpandable(true);
        return super.loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_summary;
    }

    @Override
    public void onExpandChanged(boolean expand) {
        super.onExpandChanged(expand);
        fillSummary(expand);
    }

    /**
     * Clears the container first, so repeated expand changes rebuild the rows instead of stacking
     * duplicates. The five basic rows are always added. The flag rows are added only when expand
     * is true, so collapsing drops them.
     */
    public final void fillSummary(boolean expand) {
        ViewGroup content = findViewById(R.id.view_content);
        content.removeAllViews();

        KeyValueLineView versionName = new KeyValueLineView(getContext());
        versionName.setKeyString(R.string.version_name);
        versionName.setValueString(appInfo.pkgInfo.versionName);
        content.addView(versionName);

        KeyValueLineView versionCode = new KeyValueLineView(getContext());
        versionCode.setKeyString(R.string.version_code);
        // The int code is turned into text by concatenation; for example, 42 becomes "42".
        versionCode.setValueString(appInfo.pkgInfo.versionCode + "");
        content.addView(versionCode);

        KeyValueLineView pkgName = new KeyValueLineView(getContext());
        pkgName.setKeyString(R.string.package_name);
        pkgName.setValueString(appInfo.getPackageName());
        content.addView(pkgName);

        // One formatter serves both time rows. The values are passed to Date as milliseconds since
        // the epoch and shown in the default time zone; for example, 0 shows as 1970-01-01
        // 00:00:00 on a UTC device.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        KeyValueLineView installTime = new KeyValueLineView(getContext());
        installTime.setKeyString(R.string.first_install_time);
        installTime.setValueString(df.format(new Date(appInfo.getInstallTime())));
        content.addView(installTime);

        KeyValueLineView updateTime = new KeyValueLineView(getContext());
        updateTime.setKeyString(R.string.last_update_time);
        updateTime.setValueString(df.format(new Date(appInfo.getUpdateTime())));
        content.addView(updateTime);

        // Each FlagItemView gets the app info and a single flag constant, and the rows follow this
        // fixed order.
        if (expand) {
            content.addView(new FlagItemView(getContext(), R.string.app_flag_system_app,
                    appInfo, ApplicationInfo.FLAG_SYSTEM));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_debuggable,
                    appInfo, ApplicationInfo.FLAG_DEBUGGABLE));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_has_code,
                    appInfo, ApplicationInfo.FLAG_HAS_CODE));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_persistent,
                    appInfo, ApplicationInfo.FLAG_PERSISTENT));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_allow_clear_data,
                    appInfo, ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_updated_system_app,
                    appInfo, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_allow_backup,
                    appInfo, ApplicationInfo.FLAG_ALLOW_BACKUP));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_external_storage,
                    appInfo, ApplicationInfo.FLAG_EXTERNAL_STORAGE));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_stopped,
                    appInfo, ApplicationInfo.FLAG_STOPPED));
            content.addView(new FlagItemView(getContext(), R.string.app_flag_game,
                    appInfo, ApplicationInfo.FLAG_IS_GAME));
        }
    }
}
