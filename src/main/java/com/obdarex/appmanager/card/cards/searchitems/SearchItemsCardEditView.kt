/*
 * Builds the settings panel for a search-items card, where three seek bars edit the column count,
 * icon size and text size of the shared cardInfo, and a button hands that cardInfo to
 * GlobalConfig. Each user-made change is written into cardInfo, and then updateCardView is called
 * so the card preview follows the edit. The listeners and the auto label are attached first, and
 * the saved values are loaded into the bars last.
 */
package com.obdarex.appmanager.card.cards.searchitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.CardEditViewSearchItemsBinding
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditView
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView
import com.obdarex.appmanager.utils.GlobalConfig
import app.log.ToastUtils
import xyz.obdarex.smartdrawer.R

class SearchItemsCardEditView(
    context: Context,
    attrs: AttributeSet? = null,
    cardInfo: SearchItemsCardInfo,
    cardView: BaseCard<SearchItemsCardInfo>,
    lifecycleOwner: LifecycleOwner,
) : BaseEditView<SearchItemsCardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {
    val binding: CardEditViewSearchItemsBinding =
        CardEditViewSearchItemsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only changes flagged fromUser reach onValueChanged. Drags are written into cardInfo, but
     * progress set from code with fromUser false is not written back.
     */
    abstract inner class ProgressListener : SeekBarItemView.SimpleSeekBarListener() {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                onValueChanged(progress)
            }
        }

        abstract fun onValueChanged(value: Int)
    }

    init {
        // The column range includes 0, which is a real value. The delegator below shows it as auto
        // and any other value as its number, so 0 gives "auto" and 4 gives "4".
        binding.columnCountSeekBar.setRange(0, 20)
        binding.columnCountSeekBar.setOnSeekBarChangeListener(object : ProgressListener() {
            override fun onValueChanged(value: Int) {
                cardInfo.columnCount = value
                updateCardView()
            }
        })
        // A column count of 0 is shown as "auto"
        binding.columnCountSeekBar.setDelegator {
            if (it == 0) resources.getString(R.string.auto) else it.toString()
        }

        // Icon sizes run from 30 to 90, and text sizes below run from 5 to 30. The same listener
        // pattern writes each value into cardInfo and then refreshes the preview.
        binding.appIconSizeSeekBar.setRange(30, 90)
        binding.appIconSizeSeekBar.setOnSeekBarChangeListener(object : ProgressListener() {
            override fun onValueChanged(value: Int) {
                cardInfo.iconSize = value
                updateCardView()
            }
        })
        binding.appTextSizeSeekBar.setRange(5, 30)
        binding.appTextSizeSeekBar.setOnSeekBarChangeListener(object : ProgressListener() {
            override fun onValueChanged(value: Int) {
                cardInfo.textSize = value
                updateCardView()
            }
        })

        // Passes the whole cardInfo to GlobalConfig, including any edits made in this panel, and
        // then shows a success toast.
        binding.setSearchButton.setOnClickListener {
            GlobalConfig.setSearchCardInfo(cardInfo)
            ToastUtils.show(R.string.set_successful)
        }

        // Runs after every listener and the delegator are attached. The column bar is loaded from
        // storedColumnCount, not from the columnCount field that the listener writes.
        binding.appIconSizeSeekBar.setProgress(cardInfo.iconSize)
        binding.appTextSizeSeekBar.setProgress(cardInfo.textSize)
        binding.columnCountSeekBar.setProgress(cardInfo.storedColumnCount)
    }
}
