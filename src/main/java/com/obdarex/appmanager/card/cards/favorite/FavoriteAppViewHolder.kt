/*
 * Binds one favorite entry to a T9AppItemView in a RecyclerView and applies the card's display
 * settings on every bind. bind fills the view from the item, shows or hides the title, sizes the
 * icon in dp and sets the item width. A width of zero or less means wrap content. Unless actions
 * are disabled, a tap opens the item and a long press shows its menu.
 */
package com.obdarex.appmanager.card.cards.favorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.t9.AppEntranceMenuDialogUtils
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.panel.T9AppItemView
import com.obdarex.appmanager.utils.ItemActions
import app.log.DensityUtils

class FavoriteAppViewHolder(
    private val appView: T9AppItemView,
    private val disableActions: Boolean
) : RecyclerView.ViewHolder(appView) {

    fun bind(item: ISearchItem, cardInfo: FavoriteCardInfo) {
        appView.setData(item)

        if (cardInfo.showTitle) {
            appView.titleView.visibility = android.view.View.VISIBLE
            appView.titleView.textSize = cardInfo.titleSize
        } else {
            appView.titleView.visibility = android.view.View.GONE
        }

        appView.iconView.let {
            // iconSize is in dp, and the existing layout params are changed in place, so
            // requestLayout is needed for the new size to take effect.
            it.layoutParams.width = DensityUtils.dp2px(cardInfo.iconSize)
            it.layoutParams.height = DensityUtils.dp2px(cardInfo.iconSize)
            it.requestLayout()
        }
        // For example, itemWidth 0 gives WRAP_CONTENT, while 60 gives dp2px(60); the height always
        // wraps.
        appView.layoutParams = ViewGroup.LayoutParams(
            if (cardInfo.itemWidth <= 0) ViewGroup.LayoutParams.WRAP_CONTENT
            else DensityUtils.dp2px(cardInfo.itemWidth),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        if (!disableActions) {
            appView.setOnClickListener {
                ItemActions.openWithSource(appView.context, item, "favorite_card", true)
            }
            appView.setOnLongClickListener {
                AppEntranceMenuDialogUtils.showItemMenu(appView.context, item)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }


}
