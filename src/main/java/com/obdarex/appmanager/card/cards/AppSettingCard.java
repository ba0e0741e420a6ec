/*
 * Detail card whose button and card body both open the system app details screen for the package.
 */
package com.obdarex.appmanager.card.cards;

import android.view.View;

import com.obdarex.appframework.base.BaseFrameworkActivity;
import com.obdarex.appmanager.card.base.BaseAppDetailCard;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.utils.ItemActions;

import xyz.obdarex.smartdrawer.R;

public class AppSettingCard extends BaseAppDetailCard {
    public AppSettingCard(BaseFrameworkActivity activity, AppInfo appInfo) {
        super(activity, appInfo);
        // This works in the constructor because initView inflated the layout during super.
        findViewById(R.id.bt_goto).setOnClickListener(this::onGotoClick);
    }

    private void onGotoClick(View v) {
        onCardClick();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_app_setting;
    }

    @Override
    public void onCardClick() {
        // Replaces the expand toggle from BaseAppDetailCard.
        ItemActions.openAppDetailsSettings(getContext(), appInfo.getPackageName());
    }
}
