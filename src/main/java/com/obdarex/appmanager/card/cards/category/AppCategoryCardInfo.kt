/*
 * Card info for AppCategoryCard, tagged with that class's simple name and marked editable.
 */
package com.obdarex.appmanager.card.cards.category

import com.obdarex.appmanager.card.base.CardInfo

class AppCategoryCardInfo : CardInfo(AppCategoryCard::class.java.simpleName) {
    override fun editable(): Boolean {
        return true
    }
}
