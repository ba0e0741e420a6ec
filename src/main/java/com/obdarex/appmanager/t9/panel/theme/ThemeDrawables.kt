/*
 * Derives colors and drawables for panel widgets from a PanelTheme. The theme's text and icon
 * color keeps its RGB and gets one of three fixed alphas: 0.1 faint, 0.2 soft or 0.6 muted. The
 * faint and soft shades fill the two states of the rounded press selector.
 */
package com.obdarex.appmanager.t9.panel.theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.log.DensityUtils

object ThemeDrawables {

    /**
     * Takes only the RGB bytes of c and ignores its own alpha byte. The new alpha is 255 times
     * alpha, truncated. For example, c = 0xFF336699 with alpha 0.6 gives r 0x33, g 0x66, b 0x99
     * and a 153; with alpha 0.1 the alpha is 25.
     */
    fun makeColor(alpha: Float, c: Int): Color {
        return Color(
            red = c shr 16 and 0xFF,
            green = c shr 8 and 0xFF,
            blue = c and 0xFF,
            alpha = (255 * alpha).toInt()
        )
    }

    fun getFaintArgb(theme: PanelTheme): Int {
        return makeColor(0.1f, theme.textIconColor).toArgb()
    }

    fun getMutedArgb(theme: PanelTheme): Int {
        return makeColor(0.6f, theme.textIconColor).toArgb()
    }

    fun getSoftArgb(theme: PanelTheme): Int {
        return makeColor(0.2f, theme.textIconColor).toArgb()
    }

    /**
     * 创建状态选择器 Drawable，用于按钮按下效果
     */
    fun createSelectorDrawable(cornerRadius: Float, theme: PanelTheme): Drawable {
        val selector = StateListDrawable()
        
        // 按下状态
        val pressedDrawable = GradientDrawable()
        pressedDrawable.cornerRadius = cornerRadius
        pressedDrawable.setColor(getSoftArgb(theme))
        
        // 默认状态
        val defaultDrawable = GradientDrawable()
        defaultDrawable.cornerRadius = cornerRadius
        defaultDrawable.setColor(getFaintArgb(theme))
        
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last, or the pressed shade would never show.
        selector.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        selector.addState(intArrayOf(), defaultDrawable)
        
        return selector
    }

    /**
     * 创建带描边的 Drawable
     */
    fun createStrokeDrawable(cornerRadius: Float, strokeColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius
        // The stroke is 1dp converted to pixels. No fill color is set, so only the outline is
        // drawn.
        drawable.setStroke(DensityUtils.dpToPx(1f), strokeColor)
        return drawable
    }
}
