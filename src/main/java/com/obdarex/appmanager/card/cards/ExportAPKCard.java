/*
 * Detail card that shows the export directory and lets the user export the app's APK or share the
 * app. An export shows a toast with the resulting path or the failure message. Clicking the card
 * body does nothing.
 */
package com.obdarex.appmanager.card.cards;

import android.view.View;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.card.widget.KeyValueLineView;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.BackupManager;
import com.obdarex.appmanager.manager.ExportHelper;
import com.obdarex.appmanager.utils.ShareUtils;

import java.io.File;

import appcontext.AppContextHolder;

import storage.AppDirs;

import xyz.obdarex.smartdrawer.R;

import app.log.ToastUtils;

public class ExportAPKCard extends BaseAppDetailCard {
    public KeyValueLineView storagePathView;
    public View exportButton;
    public View openFolderButton;
    public View shareButton;

    public ExportAPKCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        // Views are looked up after super because initView inflated card_export_apk there.
        super(activity, appInfo);

        exportButton = findViewById(R.id.exportButton);
        openFolderButton = findViewById(R.id.openFolderButton);
        shareButton = findViewById(R.id.shareButton);
        storagePathView = findViewById(R.id.storagePathView);

        exportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportHelper.exportApk(getExportActivity(ExportAPKCard.this), appInfo, new ExportHelper.ExportCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // The success toast formats the exported file's absolute path into the
                        // message string.
                        ToastUtils.showText(AppContextHolder.getString(R.string.export_apk_success, file.getAbsolutePath()));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showText(msg);
                    }
                });
            }
        });
        openFolderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareApp(getShareActivity(ExportAPKCard.this), appInfo);
            }
        });
    }

    /**
     * Both helpers return the card's activity, which is null when the card's context is not a
     * BaseActivity.
     */
    public static BaseActivity getShareActivity(ExportAPKCard card) {
        return card.getActivity();
    }

    public static BaseActivity getExportActivity(ExportAPKCard card) {
        return card.getActivity();
    }

    @Override
    public boolean loadData() {
        setTitle(R.string.export_card_title);
        storagePathView.setKeyString(R.string.export_apk_storage_path);
        // Shows the absolute path of the AppDirs export directory, read when the card loads.
        storagePathView.setValueString(AppDirs.getExportDir().getAbsolutePath());
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_export_apk;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any backup BackupManager holds for this app when the card is destroyed.
        BackupManager.cancelBackup(appInfo);
    }

    @Override
    public void onCardClick() {

    }
}
