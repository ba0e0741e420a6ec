/*
 * Feed card that holds a Lottie animation and a text message, both tinted with the panel's
 * text/icon color.
 */
package com.obdarex.appmanager.card.cards.loading;

import android.content.Context;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdarex.appmanager.card.base.BaseFeedCard;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

import xyz.obdarex.smartdrawer.R;

public class AppInfoLoadingCard extends BaseFeedCard {

    public TextView messageView;

    public LottieAnimationView loadingView;

    public AppInfoLoadingCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_app_info_loading;
    }

    /**
     * No fields of the card info are read, so every instance looks the same whatever is bound.
     */
    @Override
    public void bindData(CardInfo cardInfo, int position) {

    }

    @Override
    public void setupViews() {
        loadingView = findViewById(R.id.loadingView);

        messageView = findViewById(R.id.loadingTextView);
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        // Relies on setupViews having filled both fields; called earlier, these lines throw a
        // NullPointerException.
        loadingView.setColorFilter(theme.getTextIconColor());
        messageView.setTextColor(theme.getTextIconColor());
    }

    @Override
    public void updateUI() {

    }
}
