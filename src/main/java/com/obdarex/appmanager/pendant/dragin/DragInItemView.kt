/*
 * Renders one drag-in slot from a ViewBinding inflated into the view itself, so getLayoutRes and
 * initViews do nothing. The slot's QuickStartStore key "drag_in_N" comes from the item's position
 * in the adapter. The delete button clears that key, and both deleting and choosing in the
 * selector call updateDateCallback, which the container uses to reload the grid. An empty slot
 * shows an add icon that opens the selector in edit mode, and is invisible and inert otherwise. A
 * filled slot shows the item's icon and launches the item.
 */
package com.obdarex.appmanager.pendant.dragin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.analytics.AnalyticsReporter
import com.obdarex.appframework.utils.listview.BaseItemView
import com.obdarex.appmanager.databinding.ItemViewDraginBinding
import com.obdarex.appmanager.icon.Icon
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem
import com.obdarex.appmanager.t9.selector.strategy.T9KeyLongPressStrategy
import com.obdarex.appmanager.utils.EmptySearchItem
import com.obdarex.appmanager.utils.ItemActions
import quickstart.QuickStartStore
import xyz.obdarex.smartdrawer.R

class DragInItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItemView<ISearchItem>(context, attrs) {
    override fun getLayoutRes() = 0

    override fun initViews() {
    }

    val binding = ItemViewDraginBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only toggles the delete button. onBindData re-applies its visibility for each bound item and
     * hides it on empty slots even in edit mode.
     */
    var editMode = false
        set(value) {
            field = value
            if (value) {
                binding.deleteView.visibility = VISIBLE
            } else {
                binding.deleteView.visibility = GONE
            }
        }

    var updateDateCallback: (() -> Unit)? = null

    init {
        binding.deleteView.setOnClickListener {
            // Setting the key to null empties the slot, and the reload then shows it as
            // EmptySearchItem.
            QuickStartStore.setItem("drag_in_${adapter.indexOf(data)}", null)
            updateDateCallback?.invoke()
        }
    }

    /**
     * Null data leaves the view unchanged.
     */
    override fun onBindData(oldData: ISearchItem?, data: ISearchItem?): Boolean {
        if (data == null) {
            return false
        }
        if (data is EmptySearchItem) {
            if (editMode) {
                binding.itemDragInView.alpha = 1f
                binding.iconView.displayIcon(Icon.fromResource(R.drawable.ic_add_plus))
                binding.itemDragInView.setOnClickListener {
                    openSelector(data, it)
                }
            } else {
                binding.itemDragInView.setOnClickListener(null)
                // Alpha 0 hides the slot but keeps its place in the grid.
                binding.itemDragInView.alpha = 0f
            }
            binding.deleteView.visibility = GONE
        } else {
            binding.deleteView.visibility = if (editMode) VISIBLE else GONE
            binding.itemDragInView.alpha = 1f
            binding.iconView.displayIcon(data.icon)
            binding.itemDragInView.setOnClickListener {
                openItemActions(data, it)
            }
        }
        return false
    }

    private fun openSelector(item: ISearchItem, view: View) {
        SelectorActivity.startSelector(
            context, object : T9KeyLongPressStrategy("drag_in_${adapter.indexOf(item)}") {
                override fun setChecked(info: StrategyItem?, checked: Boolean) {
                    super.setChecked(info, checked)
                    if (checked) {
                        updateDateCallback?.invoke()
                    }
                }
            }
        )
    }

    private fun openItemActions(item: ISearchItem, view: View) {
        ItemActions.launchWithRecord(
            context, item,
            "pendant",
            AnalyticsReporter.OpenAppInfo(item),
            false
        )
    }

    /**
     * True for any bound item, empty slots included.
     */
    fun canDragIn() = data != null

    fun setBkgAlpha(alpha: Float) {
        binding.bkgView.alpha = alpha
    }

    fun setIcon(icon: Icon?) {
        binding.iconView.displayIcon(icon)
    }
}
