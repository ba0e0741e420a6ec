/*
 * Title bar that shows one tip as linked text beside a settings icon. createTitleView passes the
 * tip in through setTipsInfo. When a touch on the tip text ends, the tip's id is added to the read
 * list, so getShowTips skips that tip from then on.
 */
package com.obdarex.appmanager.manager.notice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.obdarex.appmanager.databinding.TitleViewTipsBinding
import com.obdarex.appmanager.setting.SettingActivity
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.GlobalConfig
import app.log.DensityUtils

@SuppressLint("ClickableViewAccessibility")
class TipsTitleView(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseTitleView(context, attrs) {

    val binding = TitleViewTipsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setTipsInfo runs, so a touch before then marks nothing as read.
     */
    private var tipsInfo: TipsInfo? = null

    init {
        binding.settingView.setOnClickListener { view -> openSettings(context, view) }
        binding.tipsView.setOnTouchListener { v, event -> onTipTouch(this, v, event) }
    }

    private fun openSettings(context: Context, view: View) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    fun onTipTouch(view: TipsTitleView, v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // 将此消息设置为已读
            view.tipsInfo?.let { GlobalConfig.addReadTip(it.id.toString()) }
        }
        // Returning false leaves the event unconsumed, so the text view still handles the touch
        // itself.
        return false
    }

    override fun updateUI() {
    }

    fun setTipsInfo(tipsInfo: TipsInfo) {
        this.tipsInfo = tipsInfo
        DensityUtils.setLinkText(binding.tipsView, tipsInfo.text)
    }

    override fun updateTheme(theme: PanelTheme) {
        binding.settingView.setColorFilter(theme.textIconColor)
        binding.tipsView.setTextColor(theme.textIconColor)
        // Same coloring as DefaultTitleView, with links drawn at alpha 0x99.
        binding.tipsView.setLinkTextColor(ColorUtils.setAlphaComponent(theme.textIconColor, 0x99))
    }
}
