/*
 * Detail card that shows the newest backup state for an app from BackupManager and offers the back
 * up, update, install and delete actions that fit that state. A backup runs behind a progress
 * dialog, and its result shows a toast, closes the dialog and refreshes the card. Dismissing the
 * dialog or destroying the card cancels any backup for the app.
 */
package com.obdarex.appmanager.card.cards;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.App;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.BackupManager;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

import app.log.ToastUtils;

public class BackupCard extends BaseAppDetailCard implements View.OnClickListener {
    public BackupManager.BackupInfo backupInfo;
    public TextView stateText;
    public View backupButton;
    public View updateButton;
    public View installButton;
    public View deleteButton;
    public ProgressDialog progressDialog;

    /**
     * The views exist here because initView inflated the layout inside the super constructor.
     */
    public BackupCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity, appInfo);
        stateText = findViewById(R.id.tv_info);
        backupButton = findViewById(R.id.bt_backup);
        updateButton = findViewById(R.id.bt_update);
        installButton = findViewById(R.id.bt_install);
        deleteButton = findViewById(R.id.bt_delete);
        backupButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        installButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The first render happens in the constructor, so it shows the state at creation.
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a backup still running for this app when the card goes away.
        BackupManager.cancelBackup(appInfo);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_backup;
    }

    @Override
    public void onCardClick() {
    }

    /**
     * Queries the latest backup on every call, so a refresh reflects backups made or deleted in
     * the meantime.
     */
    private void updateUI() {
        backupInfo = BackupManager.findLatestBackup(appInfo);
        stateText.setText(backupInfo.getStateDescRes());

        // All four buttons start hidden, and the switch re-shows only those that fit the state.
        deleteButton.setVisibility(GONE);
        updateButton.setVisibility(GONE);
        installButton.setVisibility(GONE);
        backupButton.setVisibility(GONE);

        // 1: not backed up, 2: backed up, 3: newer version available, 4: backup is up to date
        switch (backupInfo.state) {
            // For example, state 3 shows update and install and titles the card with the
            // new-version string. An unknown state shows no button and, with title 0, hides the
            // title row.
            case 4:
                updateButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                break;
            case 3:
                updateButton.setVisibility(VISIBLE);
                installButton.setVisibility(VISIBLE);
                break;
            case 2:
                updateButton.setVisibility(VISIBLE);
                break;
            case 1:
                backupButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        setTitle(getStateTitle(backupInfo.state));
    }

    public final int getStateTitle(int state) {
        int res = 0;
        switch (state) {
            case 1:
                res = R.string.backup_state_not_backup;
                break;
            case 3:
                res = R.string.backup_state_has_new_version;
                break;
            case 2:
                res = R.string.backup_state_backuped;
                break;
            case 4:
                res = R.string.backup_state_backup_is_new;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_backup:
            // Both buttons run the same startBackup call.
            case R.id.bt_update:
                showProgress();
                BackupManager.startBackup(appInfo, new BackupManager.BackupCallback() {
                    @Override
                    public void onResult(int backupCode) {
                        ToastUtils.show(BackupManager.getBackupMessageRes(backupCode));
                        // Dismissing also fires the dismiss listener, so cancelBackup is called
                        // after every result too.
                        BackupCard.this.dismissProgress();
                        // The refresh is posted through AppContextHolder rather than run inside
                        // the callback.
                        AppContextHolder.post(new Runnable() {
                            @Override
                            public void run() {
                                BackupCard.this.updateUI();
                            }
                        });
                    }
                });
                break;
            case R.id.bt_install:
                if (backupInfo != null && backupInfo.file != null && backupInfo.file.exists()) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // Hands the backup APK to a viewer by file URI with the Android package MIME
                    // type.
                    install.setDataAndType(Uri.parse("file://" + backupInfo.file.getAbsolutePath()), "application/vnd.android.package-archive");
                    // Needed because the activity is started from the application context, not
                    // from an activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getApp().startActivity(install);
                }
                break;
            case R.id.bt_delete:
                if (backupInfo != null) {
                    backupInfo.deleteFile();
                }
                // The refresh runs even when there was no backup info, and it re-queries the
                // state.
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        BackupCard.this.updateUI();
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        // The dialog is built once and reused on later backups, so its listener is registered only
        // once.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getString(R.string.backup_progress_running));
            // Outside touches cannot close the dialog, but the back key still can, which cancels
            // the backup.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(dialog -> onProgressDismissed(dialog));
        }
        progressDialog.show();
    }

    public final void onProgressDismissed(DialogInterface dialog) {
        // Any dismissal, whether by the user or by dismissProgress, cancels the app's backup.
        BackupManager.cancelBackup(appInfo);
    }
}
