package com.obdarex.appmanager.card.cards.divider

import com.obdarex.appmanager.card.base.CardInfo

/**
 * Defaults: a 3dp divider height, which DividerCard converts to pixels, and color -1 meaning the
 * default colour.
 */
class DividerCardInfo(
    var height: Int = 3,
    var color: Int = -1
) : CardInfo(DividerCard::class.java.simpleName) {

    override fun editable(): Boolean {
        return true
    }

}
