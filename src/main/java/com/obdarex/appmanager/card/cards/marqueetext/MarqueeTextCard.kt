/*
 * Feed card that scrolls one line of text taken from a MarqueeTextCardInfo. setupViews must run
 * before bindData or updateTheme, because both use the lateinit marqueeView it assigns. bindData
 * copies the text, size, spacing and speed into the view, and sets the color only when the card
 * data gives one.
 */
package com.obdarex.appmanager.card.cards.marqueetext

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.obdarex.appmanager.card.base.BaseFeedCard
import com.obdarex.appmanager.t9.panel.theme.PanelTheme

import xyz.obdarex.smartdrawer.R

@StabilityInferred(parameters = 0)
class MarqueeTextCard(context: Context?) : BaseFeedCard<MarqueeTextCardInfo>(context) {
    lateinit var marqueeView: MarqueeTextView

    override fun getLayoutRes(): Int {
        return R.layout.card_marquee_text
    }

    public override fun setupViews() {
        marqueeView = findViewById<MarqueeTextView>(R.id.marqueeView)!!
    }

    override fun updateUI() {
    }

    override fun bindData(cardInfo: MarqueeTextCardInfo, position: Int) {
        marqueeView.setText(cardInfo.text)
        marqueeView.setTextSize(cardInfo.textSize)
        // Any color other than the default -1 is applied here; -1 leaves the color to
        // updateTheme.
        if (cardInfo.textColor != -0x1) {
            marqueeView.setTextColor(cardInfo.textColor)
        }
        marqueeView.setSpace(cardInfo.space)
        marqueeView.setSpeed(cardInfo.speed)
    }

    override fun updateTheme(theme: PanelTheme) {
        // The color is read from the stored card data, so a custom color stays in place through
        // theme changes and only the -1 default follows theme.textIconColor.
        if (getCardInfo().textColor == -0x1) {
            marqueeView.setTextColor(theme.textIconColor)
        } else {
            marqueeView.setTextColor(getCardInfo().textColor)
        }
    }
}
