/*
 * Maps a list of card infos onto RecyclerView positions, where one info may span several
 * positions. getItemCount rebuilds cardsByPosition from cards on every call, and getItemViewType
 * and bindCard read only that map, so they see the layout as of the last count. Holders come from
 * the strategy and share one CardViewCache, and the view type is the hash of the info's class.
 */
package cards

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo
import com.obdarex.appmanager.card.widget.CardHolder

class CardAdapter(val context: Context, var strategy: CardHolderCreator) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var cards: MutableList<CardInfo> = mutableListOf()

    val cardsByPosition: MutableMap<Int, CardInfo> = HashMap()

    val viewCache = CardViewCache()

    var totalItemCount: Int = 0

    fun bindCard(holder: CardHolder, position: Int) {
        // A position with no map entry leaves the holder as it was.
        val cardInfo = cardsByPosition.get(position) ?: return
        holder.bind(cardInfo, position, getItemViewType(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        return strategy.createCardHolder(context, viewCache)
    }

    fun setCards(cardInfoList: MutableList<CardInfo>) {
        cards = cardInfoList
        totalItemCount = 0
        notifyDataSetChanged()
    }

    fun updateCard(cardInfo: CardInfo) {
        for ((i, c) in cards.withIndex()) {
            if (c.uniqueID == cardInfo.uniqueID) {
                cards[i] = cardInfo
            }
        }

        // A card spanning several positions is replaced and reported changed at each of them.
        for ((i, c) in cardsByPosition) {
            if (c.uniqueID == cardInfo.uniqueID) {
                cardsByPosition.replace(i, cardInfo)
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int {
        var cardPosition = 0
        totalItemCount = 0
        // Positions of a longer earlier list must not linger.
        cardsByPosition.clear()
        for (card: CardInfo in cards) {
            // E.g. a search card with cardCount 3 followed by a one-position card fills positions
            // 0 to 2 and 3, total 4; other card types map only their first position but still
            // advance cardPosition by cardCount().
            if (card is SearchItemsCardInfo) {
                card.firstCardPosition = cardPosition
                for (i in cardPosition until card.cardCount() + cardPosition) {
                    cardsByPosition.put(i, card)
                }
            } else {
                cardsByPosition.put(cardPosition, card)
            }
            cardPosition += card.cardCount()
        }
        totalItemCount = cardPosition
        return totalItemCount
    }

    override fun getItemViewType(position: Int): Int {
        // All infos of one class share a type, and unmapped positions give -1.
        return cardsByPosition.get(position)?.javaClass?.hashCode() ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(holder as CardHolder, position)
    }

}
