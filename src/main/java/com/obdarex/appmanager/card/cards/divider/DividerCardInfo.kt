package com.obdarex.appmanager.card.cards.divider

import app.log.DensityUtils
import com.obdarex.appmanager.card.base.CardInfo

/**
 * Defaults: a 3dp divider height in pixels, and color -1 meaning the default colour.
 */
class DividerCardInfo(
    var height: Int = DensityUtils.dpToPx(3f),
    var color: Int = -1
) : CardInfo(DividerCard::class.java.simpleName) {

    override fun editable(): Boolean {
        return true
    }

}
