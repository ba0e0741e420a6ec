/*
 * Lists one sample of each offered card type so the user can add one to a feed screen. The screen
 * index comes from the arguments, and the background follows the theme held by the activity-scoped
 * FeedEditViewModel. Each sample is wrapped in an EditableCardHolder whose add action returns to
 * the previous destination and puts the card at the front of that screen's card list.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.card.cards.category.AppCategoryCardInfo
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardInfo
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardInfo
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo
import com.obdarex.appmanager.card.widget.CardHolder
import com.obdarex.appmanager.databinding.FragmentFeedCardStoreBinding
import com.obdarex.appmanager.t9.panel.theme.ThemeUtils
import cards.CardHolderCreator
import cards.CardViewCache
import java.util.UUID
import xyz.obdarex.smartdrawer.R

class FeedCardStoreFragment : BaseFragment() {
    private lateinit var binding: FragmentFeedCardStoreBinding
    private lateinit var viewModel: FeedEditViewModel
    /**
     * Screen that the chosen card is added to; it is read from the "index" argument in
     * onCreateView and is 0 when there are no arguments or no such key.
     */
    var index = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedCardStoreBinding.inflate(inflater, null, false)
        // Scoped to the activity, so this is the same instance that FeedEditActivity and the other
        // editor fragments use.
        viewModel = ViewModelProvider(requireActivity()).get(FeedEditViewModel::class.java)
        index = arguments?.getInt("index") ?: 0
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        actionBar.setTitle(getString(R.string.card_store_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val theme = viewModel.theme

        ThemeUtils.displayThemeBkgInto(this, theme, binding.bkgView)
        binding.recyclerView.setStrategy(object : CardHolderCreator {
            override fun createCardHolder(
                context: Context,
                viewCache: CardViewCache
            ): CardHolder {
                return EditableCardHolder(
                    context, viewCache, addAction = {
                        findNavController().popBackStack()
                        ViewModelProvider(requireActivity()).get(FeedEditViewModel::class.java)
                            .getScreenCards(index).let { cards ->
                                it.uniqueID = UUID.randomUUID()
                                // A fresh random UUID is set first so the added card does not
                                // share its ID with the sample or with earlier copies of it;
                                // position 0 puts the card at the top of the screen.
                                cards.add(0, it)
                            }
                    },
                )
            }
        })

        // One default instance per card type, in the order shown in the store; the marquee sample
        // gets a fixed default text.
        val cardList = listOf(
            ToolBoxCardInfo(),
            AppCategoryCardInfo(),
            DividerCardInfo(),
            FavoriteCardInfo(),
            SearchEngineCardInfo(),
            MarqueeTextCardInfo("文字跑马灯"),
            SearchItemsCardInfo().apply {
                onlyShowCount = 1
            }
        )

        binding.recyclerView.setCardInfoList(cardList)
    }
}
