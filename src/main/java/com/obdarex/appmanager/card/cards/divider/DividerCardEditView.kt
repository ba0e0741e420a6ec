/*
 * Edits a divider card: a slider sets its height, a button group and a colour picker set its
 * colour, and a padding editor is added last. Each change is written into the shared
 * DividerCardInfo and followed by updateCardView. Both colour sources feed colorLiveData, and only
 * its observer checks the matching button, stores cardInfo.color and redraws.
 */
package com.obdarex.appmanager.card.cards.divider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.CardEditViewDividerBinding
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditView
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import xyz.obdarex.smartdrawer.R

/**
 * 编辑边界卡片Divider
 */
class DividerCardEditView(
    context: Context,
    attrs: AttributeSet? = null,
    cardInfo: DividerCardInfo,
    cardView: BaseCard<DividerCardInfo>,
    private val lifecycleOwner: LifecycleOwner
) : BaseEditView<DividerCardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {

    val binding: CardEditViewDividerBinding

    /**
     * Holds the colour choice: -1 for default, 0 for transparent, and any other value is a custom
     * colour picked in the dialog.
     */
    private val colorLiveData = MutableLiveData(cardInfo.color)

    init {
        binding = CardEditViewDividerBinding.inflate(LayoutInflater.from(context), this, true)

        // The range is 0 to 30. Only user drags are written back, so setting the starting value
        // neither rewrites cardInfo nor refreshes the card.
        binding.heightSlider.apply {
            valueFrom = 0f
            valueTo = 30f
            value = cardInfo.height.toFloat()
            addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    cardInfo.height = value.toInt()
                    updateCardView()
                }
            }
        }

        // LiveData also delivers the starting value once the owner is active, so the matching
        // button is already checked when the panel opens.
        colorLiveData.observe(lifecycleOwner) {
            when (it) {
                -1 -> binding.colorButtonGroup.check(R.id.colorDefaultButton)
                0 -> binding.colorButtonGroup.check(R.id.colorTransparentButton)
                else -> binding.colorButtonGroup.check(R.id.colorCustomButton)
            }
            cardInfo.color = it
            updateCardView()
        }

        // Only the default and transparent buttons set a colour here; the custom button gets its
        // value from the picker dialog instead.
        binding.colorButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.colorDefaultButton -> {
                        colorLiveData.value = -1
                    }
                    R.id.colorTransparentButton -> {
                        colorLiveData.value = 0
                    }
                }
            }
        }
        binding.colorCustomButton.setOnClickListener {
            val dialog = ColorPickerDialog.newBuilder()
                .setShowAlphaSlider(true)
                .setColor(
                    ThemeDrawables
                        .getFaintArgb(PanelThemeManager.getCurrentTheme())
                )
                .create()
            dialog.setColorPickerDialogListener(ColorSelectedListener(this@DividerCardEditView))
            // This cast needs the view's context to be a FragmentActivity, or it throws.
            dialog.show(
                (binding.colorButtonGroup.context as FragmentActivity).supportFragmentManager,
                "color-picker-dialog"
            )
        }
        binding.root.addView(createPaddingEditView())
    }

    class ColorSelectedListener(
        private val view: DividerCardEditView
    ) : ColorPickerDialogListener {
        override fun onDialogDismissed(dialogId: Int) {}

        /**
         * Feeds the picked colour into colorLiveData, which then marks the custom button as
         * checked.
         */
        override fun onColorSelected(dialogId: Int, color: Int) {
            view.colorLiveData.value = color
        }
    }

}
