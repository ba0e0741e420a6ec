/*
 * A vertical list of cards backed by a CardAdapter. While attached to a window, it listens for
 * ACTION_CARD_UPDATE messages and passes the CardInfo each one carries to adapter.updateCard.
 * Callers supply the list through setCardInfoList, which also reapplies the panel theme, and can
 * swap how holders are created with setStrategy.
 */
package com.obdarex.appmanager.card.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.CardAdapter
import cards.CardHolderCreator
import cards.DefaultCardHolderCreator
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.t9.panel.PanelThemeApplier
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider

class CardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), ThemeUpdatable {

    private val adapter = CardAdapter(context, DefaultCardHolderCreator())

    /**
     * Expects every ACTION_CARD_UPDATE bundle to carry a CardInfo under EXTRA_CARD_INFO.
     */
    private val cardUpdateReceiver = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            val cardInfo = bundle?.getSerializable("EXTRA_CARD_INFO") as CardInfo
            adapter.updateCard(cardInfo)
        }
    }

    init {
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Registering on attach and unregistering on detach means updates are only received while the
     * view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MessageCenter.register(cardUpdateReceiver, "ACTION_CARD_UPDATE")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageCenter.unregister(cardUpdateReceiver)
    }

    fun setCardInfoList(cardList: List<CardInfo>) {
        // The caller's own list, so a card replaced on ACTION_CARD_UPDATE is replaced there too.
        adapter.setCards(cardList as MutableList<CardInfo>)
        // The context must implement PanelThemeProvider. The theme is reapplied after each list
        // change so new cards receive it.
        PanelThemeApplier.applyTheme(this, (context as PanelThemeProvider).panelTheme)
    }

    /**
     * Replaces the DefaultCardHolderCreator that the adapter was given at construction.
     */
    fun setStrategy(strategy: CardHolderCreator) {
        adapter.strategy = strategy
    }

    /**
     * Both ThemeUpdatable callbacks are no-ops. Theming reaches the cards through
     * PanelThemeApplier in setCardInfoList.
     */
    override fun updateUI() {
    }

    override fun updateTheme(theme: PanelTheme) {
    }
}
