/*
 * Creates plain CardHolder instances bound to the given context and shared view cache.
 */
package cards

import android.content.Context
import com.obdarex.appmanager.card.widget.CardHolder

class DefaultCardHolderCreator : CardHolderCreator {
    override fun createCardHolder(context: Context, viewCache: CardViewCache) =
        CardHolder(context, viewCache)
}
