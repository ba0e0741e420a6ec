/*
 * Editable data for a marquee text card: the text plus spacing, speed, size and a color, where -1
 * makes the card follow the panel theme.
 */
package com.obdarex.appmanager.card.cards.marqueetext

import androidx.compose.runtime.internal.StabilityInferred

import com.obdarex.appmanager.card.base.CardInfo

@StabilityInferred(parameters = 0)
class MarqueeTextCardInfo(
    var text: String,
    var space: Float = 50f,
    var speed: Float = 0.5f,
    var textSize: Float = 18f,
    var textColor: Int = -0x1
) :
    CardInfo(MarqueeTextCard::class.java.simpleName) {
    override fun editable(): Boolean {
        return true
    }
}
