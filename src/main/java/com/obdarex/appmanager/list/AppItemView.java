/*
 * Binds one AppInfo to a list row made of an icon, the app name, a summary line and a check box.
 * The summary shown depends on the static mSummaryInfo, which AppListFragment sets before binding
 * and on each summary change; onBindData dereferences it, so it must be set before any row binds.
 * When no icon is cached, onBindData returns true and asyncBindData can load the icon and post it
 * to the view.
 */
package com.obdarex.appmanager.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarex.appframework.utils.listview.BaseItemView;
import com.obdarex.appmanager.manager.AppInfo;

import xyz.obdarex.smartdrawer.R;

public class AppItemView extends BaseItemView<AppInfo> {
    /**
     * Shared by all rows and read on every bind: kind 1 shows the package name, kind 2 the
     * version.
     */
    public static AppListFragment.SummaryInfo mSummaryInfo;

    private ImageView mIconView;
    private TextView mNameView;
    private TextView mSummaryView;
    private CheckBox mCheckView;
    /**
     * The summary kind this row was last bound with.
     */
    private int mBoundKind;

    public AppItemView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        mIconView = findViewById(R.id.iv_icon);
        mNameView = findViewById(R.id.tv_name);
        mSummaryView = findViewById(R.id.tv_pkg_name);
        mCheckView = findViewById(R.id.cb_checked);
    }

    @Override
    public void setCheckable(boolean checkable) {
        // INVISIBLE rather than GONE keeps the check box's space, so the text does not shift when
        // check mode toggles.
        mCheckView.setVisibility(checkable ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        mCheckView.setChecked(checked);
    }

    @Override
    public void asyncBindData(final AppInfo mData) {
        final Drawable image = mData.getIcon();
        // If the loading thread was interrupted, the icon is dropped; otherwise post applies it on
        // the view's UI thread.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                mIconView.setImageDrawable(image);
            }
        });
    }

    @Override
    public boolean onBindData(AppInfo oldData, AppInfo newData) {
        // Rebinding the same instance with the same summary kind changes nothing, so the row is
        // left as it is.
        if (oldData == newData && mBoundKind == mSummaryInfo.kind) {
            return false;
        }
        mBoundKind = mSummaryInfo.kind;
        mNameView.setText(newData.getAppName());
        // Any other kind leaves the earlier summary text in place. Kind 2 formats versionName and
        // versionCode, e.g. "1.2" and "12".
        switch (mSummaryInfo.kind) {
            case 1:
                mSummaryView.setText(newData.getPackageName());
                break;
            case 2:
                mSummaryView.setText(getContext().getString(R.string.app_list_summary_version,
                        newData.pkgInfo.versionName, String.valueOf(newData.pkgInfo.versionCode)));
                break;
        }
        Drawable icon = newData.getIconCache();
        // Returns true only when no cached icon exists; a cached one is set here and false is
        // returned.
        if (icon == null) {
            return true;
        }
        mIconView.setImageDrawable(icon);
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_app_list_item;
    }
}
