/*
 * Hosts one BaseCard inside a RecyclerView item view. bind keeps track of which card and view type
 * are currently shown, reuses the card when the view type repeats, and otherwise returns the old
 * card to CardViewCache and takes a new one for the new type.
 */
package com.obdarex.appmanager.card.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cards.CardViewCache
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.card.base.CardInfo

/**
 * The default item view is a FrameLayout that fills the width and wraps its content height.
 */
open class CardHolder(
    val context: Context,
    private val viewCache: CardViewCache,
    itemView: View = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    },
) : RecyclerView.ViewHolder(itemView) {

    // Both stay null until the first bind, and after that they are always set together.
    private var baseCard: BaseCard<*>? = null
    private var viewType: Int? = null

    // Open so subclasses can place the card differently. The default removes any earlier child and
    // adds the card as the only one.
    open fun bindCardView(cardInfo: CardInfo?, card: BaseCard<*>) {
        (itemView as ViewGroup).removeAllViews()
        (itemView as ViewGroup).addView(card)
    }

    fun bind(cardInfo: CardInfo?, position: Int, newViewType: Int) {
        if (viewType == newViewType && baseCard != null) {
            // If the ViewType is the same, update the view in place
            bindCardView(cardInfo, baseCard!!)
        } else {
            // If the ViewType is different, recycle the old view and obtain a new one
            val oldViewType = viewType
            val oldCard = baseCard
            // On the first bind there is no old card, so nothing is recycled.
            if (oldViewType != null && oldCard != null) {
                viewCache.recycleCard(oldViewType, oldCard)
            }
            val newCard = viewCache.obtainCard(context, newViewType)
            bindCardView(cardInfo, newCard)
            baseCard = newCard
            viewType = newViewType
        }

        // With a null cardInfo the card is still attached but its bind is skipped. For example,
        // bind(a, 3, 2) followed by bind(b, 4, 2) rebinds the same card. A later bind(c, 5, 7)
        // recycles the type 2 card and obtains a type 7 card.
        if (cardInfo != null) {
            baseCard?.bind(cardInfo, position)
        }
    }
}
