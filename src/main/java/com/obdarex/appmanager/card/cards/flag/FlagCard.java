/*
 * App detail card backed by the card_flag layout. A click does nothing, and both base-class
 * constructor arguments are passed as null.
 */
package com.obdarex.appmanager.card.cards.flag;

import com.obdarex.appmanager.card.base.BaseAppDetailCard;

import xyz.obdarex.smartdrawer.R;

public class FlagCard extends BaseAppDetailCard {

    @Override
    public int getLayoutRes() {
        return R.layout.card_flag;
    }

    @Override
    public void onCardClick() {

    }

    protected FlagCard() {
        super(null, null);
    }
}
