/*
 * Shows a single feed card for editing: it reads the card's info from the fragment arguments,
 * builds a live preview of the card from it and places an editor under the preview. The info's
 * type selects one of the dedicated editor views, with a generic editor for other cards that
 * report themselves editable. The preview and its editor share the same info object and preview
 * card, and both are set up in onViewCreated after the binding from onCreateView exists. The close
 * button pops this destination off the navigation back stack.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.navigation.fragment.findNavController
import com.obdarex.appmanager.base.BaseFragment
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.card.cards.divider.DividerCardEditView
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardEditView
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardInfo
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardEditView
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardEditView
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardInfo
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardEditView
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo
import com.obdarex.appmanager.databinding.FragmentCardEditBinding
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager
import com.obdarex.appmanager.t9.panel.theme.ThemeUtils
import card.CardRegistry
import xyz.obdarex.smartdrawer.R

/**
 * T is erased at runtime, so the casts to T? and BaseCard<T> below are not checked when they run;
 * a wrong type only fails later, where a concrete member is used.
 */
@Suppress("UNCHECKED_CAST")
class CardEditFragment<T : CardInfo> : BaseFragment() {

    /**
     * Assigned in onCreateView and used from onViewCreated on, so it is initialised whenever the
     * view exists.
     */
    lateinit var binding: FragmentCardEditBinding
    /**
     * Set only from the "card_info" argument; if that argument is missing it stays uninitialised.
     */
    lateinit var cardInfo: T

    /**
     * The preview card built from cardInfo, handed to whichever editor is chosen.
     */
    private lateinit var cardView: BaseCard<T>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardEditBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back after another screen has changed it.
        actionBar.title = getString(R.string.card_edit_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hard cast throws ClassCastException if the host context is not a ComponentActivity.
        val activity = context as ComponentActivity
        ThemeUtils.displayThemeBkgInto(requireActivity(), PanelThemeManager.getCurrentTheme(), binding.bkgView)
        val arguments = arguments ?: return
        // With no arguments or a null "card_info" value, the method returns here: no title,
        // preview, editor or close listener is set up.
        cardInfo = arguments.getSerializable("card_info") as T? ?: return
        binding.cardNameView.text = CardRegistry.getCardTitle(cardInfo.cardName)
        // The position is reset before the preview is created, so the preview is built from the
        // info with firstCardPosition 0.
        if (cardInfo is SearchItemsCardInfo) {
            (cardInfo as SearchItemsCardInfo).firstCardPosition = 0
        }
        cardView = CardRegistry.createCardFromInfo(context, cardInfo) as BaseCard<T>
        binding.cardContainer.addView(cardView)
        // Only the first matching branch runs, so the specific types win over the generic
        // editable() check; a card matching none of them and not editable gets a preview with no
        // editor.
        when {
            cardInfo is DividerCardInfo -> {
                binding.modifyContainer.addView(
                    DividerCardEditView(
                        activity,
                        cardInfo = cardInfo as DividerCardInfo,
                        cardView = cardView as BaseCard<DividerCardInfo>,
                        lifecycleOwner = this
                    )
                )
            }

            cardInfo is SearchItemsCardInfo -> {
                binding.modifyContainer.addView(
                    SearchItemsCardEditView(
                        activity,
                        cardInfo = cardInfo as SearchItemsCardInfo,
                        cardView = cardView as BaseCard<SearchItemsCardInfo>,
                        lifecycleOwner = this
                    )
                )
            }

            cardInfo is MarqueeTextCardInfo -> {
                binding.modifyContainer.addView(
                    MarqueeTextCardEditView(
                        activity,
                        cardInfo = cardInfo as MarqueeTextCardInfo,
                        cardView = cardView as BaseCard<MarqueeTextCardInfo>,
                        lifecycleOwner = this
                    )
                )
            }

            cardInfo is SearchEngineCardInfo -> {
                binding.modifyContainer.addView(
                    SearchEngineCardEditView(
                        activity,
                        cardInfo = cardInfo as SearchEngineCardInfo,
                        cardView = cardView as BaseCard<SearchEngineCardInfo>,
                        lifecycleOwner = this
                    )
                )
            }

            cardInfo is FavoriteCardInfo -> {
                binding.modifyContainer.addView(
                    FavoriteCardEditView(
                        activity,
                        cardInfo = cardInfo as FavoriteCardInfo,
                        cardView = cardView as BaseCard<FavoriteCardInfo>,
                        lifecycleOwner = this
                    )
                )
            }

            // Fallback for any other info type that reports editable(); it receives the card typed
            // as BaseCard<CardInfo>.
            cardInfo.editable() -> {
                binding.modifyContainer.addView(
                    CommonEditView(
                        activity,
                        cardInfo = cardInfo,
                        cardView = cardView as BaseCard<CardInfo>,
                        lifecycleOwner = this
                    )
                )
            }
        }
        // Registered last, so it is never attached when the early return above is taken.
        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
