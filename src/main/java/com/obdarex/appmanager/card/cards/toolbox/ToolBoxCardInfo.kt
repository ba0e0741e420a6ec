/*
 * Card info that is tied to ToolBoxCard through that class's simple name and is always marked
 * editable.
 */
package com.obdarex.appmanager.card.cards.toolbox

import com.obdarex.appmanager.card.base.CardInfo

class ToolBoxCardInfo : CardInfo(ToolBoxCard::class.java.simpleName) {

    override fun editable(): Boolean {
        return true
    }
}
