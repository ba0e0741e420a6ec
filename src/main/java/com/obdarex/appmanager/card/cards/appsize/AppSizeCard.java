/*
 * A card with the app-size layout whose click handler does nothing, built with no activity and no
 * app info.
 */
package com.obdarex.appmanager.card.cards.appsize;

import com.obdarex.appmanager.card.base.BaseAppDetailCard;

import xyz.obdarex.smartdrawer.R;

public class AppSizeCard extends BaseAppDetailCard {
    @Override
    public int getLayoutRes() {
        return R.layout.card_app_size;
    }

    @Override
    public void onCardClick() {

    }

    protected AppSizeCard() {
        super(null, null);
    }
}
