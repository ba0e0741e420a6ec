/*
 * Shows one CardListScreen as a fragment. It inflates a view binding, gives the screen's cards to
 * the recycler view with a factory that builds plain CardHolder instances, shows or hides the
 * title, and wires the more button to a popup with an edit entry. The binding is lateinit and set
 * in onCreateView, so showMoreMenu and updateTheme only work once the view exists. Colours come
 * from the host activity when the view is created, and again whenever a caller invokes
 * updateTheme.
 */
package com.obdarex.appmanager.t9.panel.page.feed.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.card.widget.CardHolder
import com.obdarex.appmanager.databinding.FragmentScreenCardListBinding
import com.obdarex.appmanager.t9.panel.ThemeUpdatable
import com.obdarex.appmanager.t9.panel.page.feed.CardListScreen
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.base.PanelThemeProvider
import com.obdarex.appmanager.utils.DeepLinks
import xyz.obdarex.smartdrawer.R
import cards.CardHolderCreator
import cards.CardViewCache

class CardListScreenFragment(private val screen: CardListScreen, private var showTitle: Boolean = false) :
    BaseFragment(), ThemeUpdatable {

    /**
     * Strategy handed to the recycler view; each call builds a new CardHolder from the given
     * context and view cache, with no extra setup.
     */
    class CardHolderFactory : CardHolderCreator {
        override fun createCardHolder(
            context: Context,
            viewCache: CardViewCache
        ): CardHolder {
            return CardHolder(context, viewCache)
        }
    }

    /**
     * Read only by the edit entry; while it stays null, the editor link falls back to index 0.
     */
    var mainIndex: Int? = null
    private lateinit var binding: FragmentScreenCardListBinding

    private fun showMoreMenu() {
        val menu = PopupMenu(requireContext(), binding.moreButton)
        // The item gets an intent and no click listener, so selecting it starts that intent.
        menu.menu.add(R.string.edit).intent = DeepLinks.HomeEditorLinks.createIntent(mainIndex ?: 0)
        menu.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScreenCardListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setStrategy(
            CardHolderFactory()
        )
        binding.recyclerView.setCardInfoList(screen.cards)

        // showTitle defaults to false, so the title stays hidden unless the caller asks for it.
        binding.titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.titleView.text = screen.getScreenName()

        binding.moreButton.setOnClickListener {
            showMoreMenu()
        }

        // Requires the host activity to implement PanelThemeProvider; any other host throws
        // ClassCastException here. Applying the theme now gives the view current colours from the
        // start.
        updateTheme((activity as PanelThemeProvider).getPanelTheme())
    }

    /**
     * Touches the binding, so calling this before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    override fun updateTheme(theme: PanelTheme) {
        binding.titleView.setTextColor(theme.textIconColor)
        val color = ColorStateList.valueOf(theme.textIconColor)
        binding.moreButton.iconTint = color
    }

    override fun updateUI() {

    }
}
