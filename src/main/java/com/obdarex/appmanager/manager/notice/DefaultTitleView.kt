/*
 * Plain title bar used when no tip is chosen. It inflates its layout into itself, opens the
 * settings screen from the settings icon, and recolors the icon, the tip text and its links from a
 * panel theme.
 */
package com.obdarex.appmanager.manager.notice

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import com.obdarex.appmanager.databinding.TitleViewDefaultBinding
import com.obdarex.appmanager.setting.SettingActivity
import com.obdarex.appmanager.t9.panel.theme.PanelTheme

class DefaultTitleView(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseTitleView(context, attrs) {

    /**
     * The layout is attached to this view as it inflates, so its children sit directly under this
     * FrameLayout.
     */
    val binding = TitleViewDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.settingView.setOnClickListener { view -> openSettings(context, view) }
    }

    private fun openSettings(context: Context, view: View) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    override fun updateUI() {
    }

    override fun updateTheme(theme: PanelTheme) {
        binding.settingView.setColorFilter(theme.textIconColor)
        binding.tipsView.setTextColor(theme.textIconColor)
        // Links use the text color at alpha 0x99, so they look fainter than plain text.
        binding.tipsView.setLinkTextColor(ColorUtils.setAlphaComponent(theme.textIconColor, 0x99))
    }
}
