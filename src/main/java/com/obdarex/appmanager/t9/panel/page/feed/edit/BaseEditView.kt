/*
 * A card editing view that holds a card's info and its live preview card, and lends the host's
 * lifecycle as its own. The padding editor it builds writes each slider change straight into the
 * card info, then re-binds and re-themes the preview, so the preview tracks every drag.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.databinding.ViewCardPaddingEditBinding
import com.obdarex.appmanager.t9.panel.PanelThemeApplier
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager

abstract class BaseEditView<T : CardInfo> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val cardInfo: T,
    private val cardView: BaseCard<T>,
    private val lifecycleOwner: LifecycleOwner
) : FrameLayout(context, attrs), LifecycleOwner {
    /**
     * Borrowed from the given owner, so observers registered on this view follow the host's
     * lifecycle.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    fun createPaddingEditView(): View {
        val paddingBinding =
            ViewCardPaddingEditBinding.inflate(LayoutInflater.from(context), null, false)
        // Both paddings are limited to 0 through 50.
        paddingBinding.paddingTopView.setRange(0, 50)
        paddingBinding.paddingBottomView.setRange(0, 50)
        // Initial progress is set before the listeners are attached, so loading the stored values
        // does not write them back or refresh the preview.
        paddingBinding.paddingTopView.progress = cardInfo.getPaddingTop()
        paddingBinding.paddingBottomView.progress = cardInfo.getPaddingBottom()
        paddingBinding.paddingTopView.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for programmatic changes too, since fromUser is ignored.
                cardInfo.setPaddingTop(progress)
                updateCardView()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        paddingBinding.paddingBottomView.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                cardInfo.setPaddingBottom(progress)
                updateCardView()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        return paddingBinding.getRoot()
    }

    open fun updateCardView() {
        // Called on every slider step; binding and the theme are reapplied together, so the
        // preview keeps the current theme after rebinding.
        cardView.bind(cardInfo, 0)
        PanelThemeApplier.apply(this.cardView, PanelThemeManager.getCurrentTheme())
    }
}
