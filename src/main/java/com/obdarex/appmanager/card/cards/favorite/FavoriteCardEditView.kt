/*
 * Edit panel for a favorite card. It sets its controls from the current FavoriteCardInfo, writes
 * each change straight into that same info object and then calls updateCardView to redraw the
 * card. The add button opens a selector over all search items that works on a copy of the entrance
 * list. That copy replaces the card's entries only when the selector completes. Icon size, title
 * size and item width each have a seek bar with its own small listener class. A padding editor is
 * appended after the inflated controls.
 */
package com.obdarex.appmanager.card.cards.favorite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.ViewFavoriteCardEditBinding
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditView
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.Strategy
import xyz.obdarex.smartdrawer.R

class FavoriteCardEditView constructor(
    context: Context, attrs: AttributeSet? = null, cardInfo: FavoriteCardInfo,
    cardView: BaseCard<FavoriteCardInfo>,
    lifecycleOwner: LifecycleOwner
) : BaseEditView<FavoriteCardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {

    init {
        val binding = ViewFavoriteCardEditBinding.inflate(LayoutInflater.from(context), this, true)

        binding.addView.setOnClickListener {
            showSelector()
        }

        // The range is in dp, the same unit FavoriteAppViewHolder passes to dp2px.
        binding.iconSizeView.setRange( 10,  80)
        binding.iconSizeView.setProgress(cardInfo.iconSize.toInt())
        binding.iconSizeView.setOnSeekBarChangeListener(IconSizeListener(cardInfo, this))
        
        // Title size is held as progress times 100. The default 8f becomes progress 800 and is
        // shown as "8.0", so the range 500 to 2000 covers sizes 5.0 to 20.0. TitleSizeListener
        // divides by 100 to turn progress back into a size.
        binding.titleSizeView.setRange(500, 2000)
        binding.titleSizeView.setDelegator { progress -> (progress.toFloat() / 100).toString() }
        binding.titleSizeView.setProgress((cardInfo.titleSize * 100).toInt())
        binding.titleSizeView.setOnSeekBarChangeListener(TitleSizeListener(cardInfo, this))

        binding.itemWidthView.setRange(0, 100)
        // Progress 0 is labelled with the auto string because the holder treats itemWidth 0 as
        // wrap content.
        binding.itemWidthView.setDelegator { progress -> if (progress == 0) AppContextHolder.getString(R.string.auto) else progress.toString() }
        binding.itemWidthView.setProgress(cardInfo.itemWidth.toInt())
        binding.itemWidthView.setOnSeekBarChangeListener(ItemWidthListener(cardInfo, this))
        
        binding.showTitleSwitch.isChecked = cardInfo.showTitle
        binding.showTitleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed) {
                cardInfo.showTitle = isChecked
                updateCardView()
            }
        }
        
        binding.root.addView(createPaddingEditView())
    }

    private fun showSelector() {
        val list = cardInfo.entranceList.toMutableList()//拷贝一份，防止 replaceAll 清空原列表时出差错
        // Selections change only the local copy; the card is touched only in onComplete.
        SelectorActivity.startSelector(
            context,
            object : Strategy<ISearchItem>() {
                override fun getData(): List<ISearchItem> {
                    // Checked items sort first, then by itemName. For example, a checked "b" comes
                    // before an unchecked "a", and two unchecked items sort "a" before "b".
                    return SearchItemRepository.getAllItems().sortedWith { o1, o2 ->
                        if (isChecked(o1) != isChecked(o2)) {
                            if (isChecked(o1)) -1 else 1
                        } else {
                            o1.itemName.compareTo(o2.itemName)
                        }
                    }
                }

                override fun getTitle(): String {
                    return AppContextHolder.getString(R.string.select_app_title)
                }

                override fun onComplete() {
                    super.onComplete()
                    // replaceAll clears the card's own lists and refills them from the copy, which
                    // keeps the order in which items were checked.
                    cardInfo.replaceAll(list)
                    updateCardView()
                }

                override fun isChecked(info: ISearchItem): Boolean {
                    // Membership is matched by fingerPrint, so a different ISearchItem instance
                    // for the same entry still shows as checked.
                    return list.find { it.fingerPrint == info.fingerPrint } != null
                }

                override fun setChecked(info: ISearchItem, checked: Boolean) {
                    if (checked) {
                        list.add(info)
                    } else {
                        list.remove(info)
                    }
                }

                override fun getType(): Int {
                    return 2
                }

            }
        )
    }

    /**
     * Progress is written to iconSize directly as a dp value, and the card is redrawn on every
     * change.
     */
    class IconSizeListener(private val cardInfo: FavoriteCardInfo, private val editView: FavoriteCardEditView) : SeekBarItemView.SimpleSeekBarListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            cardInfo.iconSize = progress
            editView.updateCardView()
        }
    }

    class TitleSizeListener(private val cardInfo: FavoriteCardInfo, private val editView: FavoriteCardEditView) : SeekBarItemView.SimpleSeekBarListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            cardInfo.titleSize = progress / 100f
            editView.updateCardView()
        }
    }

    /**
     * Progress 0 is stored as itemWidth 0, which the holder renders as wrap content.
     */
    class ItemWidthListener(private val cardInfo: FavoriteCardInfo, private val editView: FavoriteCardEditView) : SeekBarItemView.SimpleSeekBarListener() {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            cardInfo.itemWidth = progress
            editView.updateCardView()
        }
    }
}
