package cards

import android.content.Context
import com.obdarex.appmanager.card.widget.CardHolder

/**
 * Decides which holder a card list uses for its rows; CardAdapter asks it for every new holder.
 */
interface CardHolderCreator {
    fun createCardHolder(context: Context, viewCache: CardViewCache): CardHolder
}
