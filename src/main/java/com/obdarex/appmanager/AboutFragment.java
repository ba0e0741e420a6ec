/*
 * Fills the about screen once its layout is inflated. initViews first binds the text views through
 * assignViews, then writes this package's version name, turns the agreement and policy strings
 * into link text with DensityUtils, and sets the uuid from GlobalConfig. onAttach separately sets
 * the host action bar's title and up arrow. The view fields start null, so assignViews must run
 * before anything writes to them.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.base.BaseFragment;
import com.obdarex.appmanager.utils.GlobalConfig;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

/**
 * Fragment for the about screen; shows the version, the service agreement and privacy policy
 * links, and the user's UID.
 */
public class AboutFragment extends BaseFragment {
    private static final String TAG = "AboutFragment";

    private TextView appName;
    private TextView tvVersion;
    private TextView serviceAgreementView;
    private TextView privacyPolicyView;
    private TextView uidView;

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    public void initViews(View view) {
        assignViews();

        // The version lookup uses the application's own package name, so the version shown is this
        // app's versionName; flag 0 asks for no extra package data.
        Context context = App.getApp();

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            tvVersion.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DensityUtils.setLinkText(serviceAgreementView, getString(R.string.service_agreement));
        DensityUtils.setLinkText(privacyPolicyView, getString(R.string.privacy_policy));

        // The user's UID is the uuid kept in GlobalConfig.
        uidView.setText(GlobalConfig.getUserUuid());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Activity activity = getActivity();
        // With no host activity, or one that is already finishing, the action bar is left
        // untouched.
        if (null == activity || activity.isFinishing()) {
            return;
        }

        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        ActionBar actionBar = ((BaseActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_about);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initDatas() {
    }

    private void assignViews() {
        appName = (TextView) findViewById(R.id.appName);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        serviceAgreementView = (TextView) findViewById(R.id.serviceAgreementView);
        privacyPolicyView = (TextView) findViewById(R.id.privacyPolicyView);
        uidView = (TextView) findViewById(R.id.uidView);
    }
}
