/*
 * Provides an editor for a panel theme's layout: seek bars and three style buttons write the
 * user's changes into the theme's layout info, and the callback re-renders the theme as each
 * change happens. applyTheme has to run first, because it sets the lateinit fields that every
 * listener reads. It keeps a live reference to the layout info and a deep-copied baseline, then
 * loads the controls from the live values. Saving stores the live layout info through
 * LayoutConfigs, and closing compares it with the baseline to decide whether to prompt first.
 */
package com.obdarex.appmanager.t9.panel.theme.editor

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.SeekBar

import app.log.DensityUtils
import app.log.JsonUtils

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.databinding.ViewT9PanelLayoutAdjustBinding
import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.LayoutConfigs

import xyz.obdarex.smartdrawer.R

/**
 * The context must be non-null: the !! throws on null before BaseEditView is built.
 */
class PanelLayoutEditView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    BaseEditView(context!!, attrs) {
    companion object {
        /**
         * Labels the horizontal-position bar, so a progress of 45 shows as "45%".
         */
        private fun formatPercent(value: Int) = "$value%"
    }

    private val binding: ViewT9PanelLayoutAdjustBinding
    private val animator: ValueAnimator

    /**
     * This is the same object as theme.layoutInfo, not a copy, so listener edits change the theme
     * that dispatchThemeChanged hands to the callback.
     */
    private lateinit var layoutInfo: PanelLayoutInfo

    /**
     * A deep copy taken when the theme is applied, so edits to layoutInfo never reach it; reset
     * compares against it.
     */
    private lateinit var originalLayoutInfo: PanelLayoutInfo

    private lateinit var theme: PanelTheme

    /**
     * Added to the bottom-margin bar's value; nothing in this class reassigns it, so progress maps
     * to the margin unchanged.
     */
    private var bottomMarginBase = 0

    init {
        binding = ViewT9PanelLayoutAdjustBinding.inflate(LayoutInflater.from(context), this, true)
        // At fraction 0 the edit controls and background are opaque and the action-bar shader is
        // invisible; at 1 it is the other way round.
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.editContainer.alpha = 1 - value
            binding.bkgView.alpha = 1 - value
            binding.actionBarShaderView.alpha = value
        }
        animator.duration = 200
        binding.previewSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (animator.isRunning) {
                animator.reverse()
                binding.editContainer.isEnabled = !isChecked
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                animator.start()
                binding.editContainer.isEnabled = false
            } else {
                animator.reverse()
                binding.editContainer.isEnabled = true
            }
        }
        // Closing goes through reset, so an edited layout prompts before the screen finishes.
        binding.closeView.setOnClickListener { reset() }
        binding.saveButton.setOnClickListener {
            saveLayoutConfig()
            finishWithBroadcast()
        }

        // Lower bounds are fixed, while upper bounds come from the screen size; the bottom margin
        // may go down to -30 and up to half the screen height.
        binding.widthSeekBar.setRange(200, DensityUtils.roundPx(DensityUtils.screenWidth()))
        binding.widthSeekBar.setOnSeekBarChangeListener(WidthListener())
        binding.heightSeekBar.setRange(350, DensityUtils.roundPx(DensityUtils.screenHeight()))
        binding.heightSeekBar.setOnSeekBarChangeListener(HeightListener())
        binding.marginBottomSeekBar.setRange(-30, DensityUtils.roundPx(DensityUtils.screenHeight() / 2f))
        binding.marginBottomSeekBar.setOnSeekBarChangeListener(BottomMarginListener())
        binding.panelHoriPositionSeekBar.setRange(0, 100)
        binding.panelHoriPositionSeekBar.setDelegator(Companion::formatPercent)
        binding.panelHoriPositionSeekBar.setOnSeekBarChangeListener(HorizontalPositionListener())
        binding.radiusLTSeekBar.setRange(0, 30)
        binding.radiusLTSeekBar.setOnSeekBarChangeListener(RadiusLtListener())
        binding.radiusRTSeekBar.setRange(0, 30)
        binding.radiusRTSeekBar.setOnSeekBarChangeListener(RadiusRtListener())
        binding.radiusRBSeekBar.setRange(0, 30)
        binding.radiusRBSeekBar.setOnSeekBarChangeListener(RadiusRbListener())
        binding.radiusLBSeekBar.setRange(0, 30)
        binding.radiusLBSeekBar.setOnSeekBarChangeListener(RadiusLbListener())
        binding.keyguardTitleHeightSeekBar.setRange(25, 40)
        binding.keyguardTitleHeightSeekBar.setOnSeekBarChangeListener(
            KeyguardTitleHeightListener()
        )
        binding.keyButtonHeightSeekBar.setRange(40, 80)
        binding.keyButtonHeightSeekBar.setOnSeekBarChangeListener(KeyButtonHeightListener())
        // Alpha is edited as 0..100 and stored as 0..1 by QuickIconAlphaListener.
        binding.quickIconAlphaView.setRange(0, 100)
        binding.quickIconAlphaView.setOnSeekBarChangeListener(QuickIconAlphaListener())
        // Text scale is edited in tenths, so 5..20 covers stored scales 0.5..2.0.
        binding.keyboardButtonTextSizeView.setRange(5, 20)
        binding.keyboardButtonTextSizeView.setOnSeekBarChangeListener(
            KeyboardButtonTextSizeListener()
        )

        // isPressed keeps the programmatic isChecked calls in applyTheme from counting as edits.
        // The tag is parsed as the style number, for example "1" gives 1, and a non-numeric tag
        // throws.
        val quickIconStyleListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (isChecked && button.isPressed) {
                layoutInfo.quickIconStyle = button.tag.toString().toInt()
                dispatchThemeChanged()
            }
        }

        binding.quickIconStyleFill.setOnCheckedChangeListener(quickIconStyleListener)
        binding.quickIconStyleBig.setOnCheckedChangeListener(quickIconStyleListener)
        binding.quickIconStyleSmall.setOnCheckedChangeListener(quickIconStyleListener)
    }

    /**
     * Progress is set from code here, and the seek-bar listeners act only when fromUser is true,
     * so loading values does not dispatch a change.
     */
    override fun applyTheme(theme: PanelTheme) {
        this.theme = theme
        this.layoutInfo = theme.layoutInfo
        this.originalLayoutInfo = JsonUtils.deepCopy(theme.layoutInfo)
        binding.widthSeekBar.setProgress(layoutInfo.panelWidth)
        binding.heightSeekBar.setProgress(layoutInfo.panelHeight)
        binding.marginBottomSeekBar.setProgress(layoutInfo.panelBottomMargin)
        // Stored as a fraction; the value is scaled and truncated, so 0.375 becomes 37.
        binding.panelHoriPositionSeekBar.setProgress((layoutInfo.panelHorizontalPosition * 100).toInt())
        binding.keyguardTitleHeightSeekBar.setProgress(layoutInfo.panelKeyguardTitleHeight)
        binding.keyButtonHeightSeekBar.setProgress(layoutInfo.panelKeyHeight)
        binding.radiusLTSeekBar.setProgress(layoutInfo.panelRadiusLT)
        binding.radiusRTSeekBar.setProgress(layoutInfo.panelRadiusRT)
        binding.radiusRBSeekBar.setProgress(layoutInfo.panelRadiusRB)
        binding.radiusLBSeekBar.setProgress(layoutInfo.panelRadiusLB)
        binding.quickIconAlphaView.setProgress((layoutInfo.quickIconAlpha * 100).toInt())

        // A style outside 0..2 leaves none of the three buttons checked.
        when (layoutInfo.quickIconStyle) {
            0 -> binding.quickIconStyleFill.isChecked = true
            1 -> binding.quickIconStyleBig.isChecked = true
            2 -> binding.quickIconStyleSmall.isChecked = true
        }

        // A scale of 1.5 shows as progress 15.
        binding.keyboardButtonTextSizeView.setProgress((layoutInfo.keyboardButtonTextScale * 10).toInt())
    }

    override fun reset() {
        // Unchanged layout closes directly; otherwise ask whether to save before closing
        val currentConfig = JsonUtils.toJson(layoutInfo)
        val originalConfig = JsonUtils.toJson(originalLayoutInfo)
        if (TextUtils.equals(currentConfig, originalConfig)) {
            finishWithBroadcast()
        } else {
            // Either button, or a dismissal outside the dialog, ends in the dismiss listener, so
            // the screen always closes; only OK saves, and cancel discards the edits.
            MaterialAlertDialogBuilder(context).setMessage(R.string.should_save_config).setPositiveButton(
                R.string.ok
            ) { _, _ -> saveLayoutConfig() }
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener { finishWithBroadcast() }
                .show()
        }
    }

    /**
     * Throws ClassCastException unless the view is hosted directly in an Activity. The message is
     * still sent after finish(), because finish() does not stop this method.
     */
    fun finishWithBroadcast() {
        (context as Activity).finish()
        MessageCenter.sendMessage("ACTION_PANEL_THEME_CHANGED")
    }

    /**
     * A no-op when no callback is set; otherwise the receiver gets the theme whose layoutInfo
     * holds the live edits.
     */
    fun dispatchThemeChanged() {
        callback?.onThemeSelected(theme)
    }

    /**
     * Assigns the live layoutInfo object itself to the config before persisting it.
     */
    fun saveLayoutConfig() {
        val userConfig = LayoutConfigs.getConfig()
        userConfig.panelLayoutInfo = layoutInfo
        userConfig.save()
    }

    /**
     * Consuming every touch and trackball event keeps input from reaching views behind the editor.
     */
    override fun onTouchEvent(event: MotionEvent) = true

    override fun onTrackballEvent(event: MotionEvent) = true

    abstract inner class AnimatedSeekBarListener : SeekBarItemView.SimpleSeekBarListener() {
        // Fades the whole editor view to the given alpha
        fun animateAlpha(targetAlpha: Float) {
            // Starting from the current alpha lets a fade begin mid-way when the previous one has
            // not finished.
            ValueAnimator.ofFloat(this@PanelLayoutEditView.alpha, targetAlpha).apply {
                duration = 200
                addUpdateListener {
                    this@PanelLayoutEditView.alpha =
                        (it.animatedValue as Float)
                }
            }.start()
        }

        abstract fun applyValue(value: Int)

        /**
         * Only drags by the user write a value and re-render; programmatic progress changes are
         * ignored.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                applyValue(progress)
                dispatchThemeChanged()
            }
        }

        /**
         * The editor fades out while a bar is dragged, so the re-rendered panel behind it can be
         * seen, and fades back in on release.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            super.onStartTrackingTouch(seekBar)
            animateAlpha(0f)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            super.onStopTrackingTouch(seekBar)
            animateAlpha(1f)
        }
    }

    inner class KeyboardButtonTextSizeListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            // Progress 12 becomes a scale of 1.2.
            layoutInfo.keyboardButtonTextScale = value / 10f
        }
    }

    inner class WidthListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelWidth = value
        }
    }

    inner class HeightListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelHeight = value
        }
    }

    inner class BottomMarginListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            // With the base at 0, progress -30 stores a margin of -30.
            layoutInfo.panelBottomMargin = value + bottomMarginBase
        }
    }

    inner class HorizontalPositionListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            // Progress 45 becomes position 0.45.
            layoutInfo.panelHorizontalPosition = value.toFloat() / 100f
        }
    }

    inner class RadiusLtListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelRadiusLT = value
        }
    }

    inner class RadiusRtListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelRadiusRT = value
        }
    }

    inner class RadiusRbListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelRadiusRB = value
        }
    }

    inner class RadiusLbListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelRadiusLB = value
        }
    }

    inner class KeyguardTitleHeightListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelKeyguardTitleHeight = value
        }
    }

    inner class KeyButtonHeightListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            layoutInfo.panelKeyHeight = value
        }
    }

    inner class QuickIconAlphaListener : AnimatedSeekBarListener() {
        override fun applyValue(value: Int) {
            // Progress 80 becomes alpha 0.8.
            layoutInfo.quickIconAlpha = value / 100f
        }
    }
}
