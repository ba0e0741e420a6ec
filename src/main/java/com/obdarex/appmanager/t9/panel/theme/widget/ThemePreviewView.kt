/*
 * Shows a preview of a PanelTheme. The layout is inflated into this FrameLayout when it is
 * constructed. applyTheme then loads the theme background into the panel background view, sets the
 * container's four corner radii, and tints every text and icon view with the theme's single
 * textIconColor.
 */
package com.obdarex.appmanager.t9.panel.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ViewThemePreviewBinding
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeUtils
import app.log.Logger

class ThemePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing true attaches the inflated root to this view, so the binding's views are children of
     * this FrameLayout.
     */
    val binding = ViewThemePreviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun applyTheme(theme: PanelTheme) {
        // The cast means this view must be hosted in a BaseActivity, or applyTheme throws
        // ClassCastException.
        val job = ThemeUtils.displayThemeBkgInto(context as BaseActivity, theme, binding.panelBkgView)
        Logger.i("test job:${job.hashCode()}")

        // Radii are passed clockwise from the top-left corner: LT, RT, RB, LB.
        binding.roundedContainer.setRadii(
            theme.layoutInfo.panelRadiusLT.toFloat(),
            theme.layoutInfo.panelRadiusRT.toFloat(),
            theme.layoutInfo.panelRadiusRB.toFloat(),
            theme.layoutInfo.panelRadiusLB.toFloat())

        binding.appText1.setTextColor(theme.textIconColor)
        binding.appText2.setTextColor(theme.textIconColor)
        binding.arrowView.setColorFilter(theme.textIconColor)
        binding.key1View.setTextColor(theme.textIconColor)
        binding.key2View.setTextColor(theme.textIconColor)
        binding.backView.setColorFilter(theme.textIconColor)
    }
}
