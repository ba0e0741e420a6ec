/*
 * Pools card views per view type: obtainCard reuses a pooled view of that type or builds a new
 * one, and recycleCard returns a view to its type's list, creating that list on first use.
 */
package cards

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import card.CardRegistry
import com.obdarex.appmanager.card.base.BaseCard

class CardViewCache {
    val cachedCards: MutableMap<Int, MutableList<BaseCard<*>>> = mutableMapOf()

    fun obtainCard(context: Context, type: Int): BaseCard<*> {
        // A missing list is not stored here; the empty fallback just leads to a new card.
        val cachedList = cachedCards.get(type) ?: mutableListOf()
        val card: BaseCard<*>
        if (cachedList.isNotEmpty()) {
            card = cachedList[0]
            cachedList.remove(card)
        } else {
            card = CardRegistry.createCardByHash(context, type)
            card.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                card.getHeightParam()
            )
        }
        return card
    }

    fun recycleCard(type: Int, cardView: BaseCard<*>) {
        val cardList = cachedCards.get(type) ?: mutableListOf()
        cardList.add(cardView)
        cachedCards.put(type, cardList)
    }
}
