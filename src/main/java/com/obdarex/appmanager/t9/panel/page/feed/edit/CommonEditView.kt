/*
 * Generic editor for a card with no type-specific settings; its only control is the padding editor
 * built by the base class, added once during construction.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.card.base.CardInfo

class CommonEditView(
    context: Context,
    attrs: AttributeSet? = null,
    cardInfo: CardInfo,
    cardView: BaseCard<CardInfo>,
    lifecycleOwner: LifecycleOwner
) : BaseEditView<CardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {
    init {
        addView(createPaddingEditView())
    }

}
