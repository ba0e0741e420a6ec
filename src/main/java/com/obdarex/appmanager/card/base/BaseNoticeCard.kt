/*
 * Wraps a card's content in a FrameLayout that fills the card, with 12dp of inset on the left and
 * right. The wrapper gets a selector drawable built from 10dp and the panel theme, so updateTheme
 * has an effect only after addContentView has created it.
 */
package com.obdarex.appmanager.card.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables

import app.log.DensityUtils

abstract class BaseNoticeCard<T: CardInfo>(context: Context?): BaseFeedCard<T>(context) {
    private var container: ViewGroup? = null

    override fun addContentView(layout: View) {
        // The two -1 values are MATCH_PARENT for width and height.
        container = FrameLayout(context).also { addView(it, -1, -1) }
        val margin = DensityUtils.dpToPx(12f)

        container?.addView(layout, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.setMargins(margin, 0, margin, 0)
        })
    }

    override fun updateTheme(theme: PanelTheme) {
        container?.background = ThemeDrawables.createSelectorDrawable(DensityUtils.dpToPx(10f).toFloat(), theme)
    }
}
