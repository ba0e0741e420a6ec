/*
 * Feed card that draws a plain horizontal bar whose height comes from its DividerCardInfo and
 * whose color comes either from that info or from the panel theme. setupViews must run before
 * bindData or updateTheme, because both use the divider field it fills.
 */
package com.obdarex.appmanager.card.cards.divider;

import android.content.Context;
import android.view.View;

import com.obdarex.appmanager.card.base.BaseFeedCard;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class DividerCard extends BaseFeedCard<DividerCardInfo> {

    public View divider;

    public DividerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card_divider;
    }

    @Override
    public void setupViews() {
        divider = findViewById(R.id.divider);
    }

    @Override
    public void bindData(DividerCardInfo cardInfo, int position) {
        // Height is stored in dp and converted to pixels. requestLayout is needed because changing
        // the params object alone does not start a new measure pass.
        divider.getLayoutParams().height = DensityUtils.dpToPx(cardInfo.getHeight());
        divider.requestLayout();
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        // -1 means no explicit color: fall back to the theme's divider color
        if(getCardInfo().getColor() == -1) {
            divider.setBackgroundColor(ThemeDrawables.INSTANCE.getFaintArgb(theme));
        }
        else {
            divider.setBackgroundColor(getCardInfo().getColor());
        }
    }

    @Override
    public void updateUI() {

    }

}
