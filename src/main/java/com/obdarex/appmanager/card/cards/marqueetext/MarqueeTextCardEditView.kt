/*
 * Builds the editor for a marquee text card. Each control is filled from cardInfo, and each user
 * change is written back into that same object before updateCardView redraws the card. The text
 * field and the sliders write their fields directly. Colour passes through colorLiveData, which
 * both the toggle group and the picker dialog set; its observer checks the matching button, stores
 * the colour and redraws.
 */
package com.obdarex.appmanager.card.cards.marqueetext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.slider.Slider
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.CardEditViewMarqueeTextBinding
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditView
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import xyz.obdarex.smartdrawer.R
import kotlin.math.roundToInt

/**
 * 编辑跑马灯卡片：文字、大小、速度、间距与颜色
 */
class MarqueeTextCardEditView(
    context: Context,
    attrs: AttributeSet? = null,
    cardInfo: MarqueeTextCardInfo,
    cardView: BaseCard<MarqueeTextCardInfo>,
    private val lifecycleOwner: LifecycleOwner
) : BaseEditView<MarqueeTextCardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {

    val binding: CardEditViewMarqueeTextBinding

    /**
     * -1 means the theme's text colour; any other value is a custom ARGB colour.
     */
    private val colorLiveData = MutableLiveData(cardInfo.textColor)

    init {
        binding = CardEditViewMarqueeTextBinding.inflate(LayoutInflater.from(context), this, true)

        // The stored text is set before the listener below is attached, so filling the field does
        // not write back or redraw.
        binding.nameView.editText?.setText(cardInfo.text)
        binding.nameView.editText?.doAfterTextChanged {
            cardInfo.text = it.toString()
            updateCardView()
        }
        binding.textSizeSlider.setup(8f, 40f, 1f, cardInfo.textSize) { cardInfo.textSize = it }
        binding.speedSlider.setup(0.1f, 5f, 0.1f, cardInfo.speed) { cardInfo.speed = it }
        binding.spaceSlider.setup(0f, 200f, 1f, cardInfo.space) { cardInfo.space = it }

        // LiveData hands its current value to a new observer once the owner is active, so this
        // runs once at start with the stored colour and again on every later assignment.
        colorLiveData.observe(lifecycleOwner) {
            binding.colorButtonGroup.check(
                if (it == -1) R.id.colorDefaultButton else R.id.colorCustomButton
            )
            cardInfo.textColor = it
            updateCardView()
        }
        // Only checking the default button sets a colour here. The custom button acts through its
        // click handler, and uncheck events are ignored.
        binding.colorButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked && checkedId == R.id.colorDefaultButton) {
                colorLiveData.value = -1
            }
        }
        binding.colorCustomButton.setOnClickListener {
            // The picker opens on the theme's text colour while the default is in use, otherwise
            // on the stored custom colour.
            val color = if (cardInfo.textColor == -1) {
                PanelThemeManager.getCurrentTheme().textIconColor
            } else {
                cardInfo.textColor
            }
            val dialog = ColorPickerDialog.newBuilder()
                .setShowAlphaSlider(true)
                .setColor(color)
                .create()
            dialog.setColorPickerDialogListener(ColorSelectedListener(this@MarqueeTextCardEditView))
            // The group's context must be a FragmentActivity, or this cast throws.
            dialog.show(
                (binding.colorButtonGroup.context as FragmentActivity).supportFragmentManager,
                "color-picker-dialog"
            )
        }
        binding.root.addView(createPaddingEditView())
    }

    /**
     * The stored value is rounded onto the slider's steps, which the slider requires.
     */
    private fun Slider.setup(from: Float, to: Float, step: Float, current: Float, onChange: (Float) -> Unit) {
        valueFrom = from
        valueTo = to
        stepSize = step
        // Example: a stored speed of 0.27 gives (0.27 - 0.1) / 0.1 = 1.7, which rounds to 2, so
        // 0.3. A stored size of 50 rounds to 50 and is clamped to 40.
        value = (((current - from) / step).roundToInt() * step + from).coerceIn(from, to)
        // fromUser is false for values set in code, so only touch or drag changes write back.
        // cardInfo is updated before the redraw so the card sees the new value.
        addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                onChange(value)
                updateCardView()
            }
        }
    }

    class ColorSelectedListener(
        private val view: MarqueeTextCardEditView
    ) : ColorPickerDialogListener {
        override fun onDialogDismissed(dialogId: Int) {}

        override fun onColorSelected(dialogId: Int, color: Int) {
            // Opaque white is -1, which means the theme's colour, so it is kept one step off.
            view.colorLiveData.value = if (color == -1) -2 else color
        }
    }
}
