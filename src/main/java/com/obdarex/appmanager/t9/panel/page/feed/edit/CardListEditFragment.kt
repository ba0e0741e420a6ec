/*
 * Edits the list of cards on one feed screen, chosen by index. Each row is an EditableCardHolder
 * whose up, down and remove actions go to the view model's card list for that screen. Its edit
 * action opens the single-card editor with the "card_info" key that CardEditFragment reads. The
 * list is observed with the view's lifecycle and pushed into the recycler view on every change.
 * The add button opens the store with this screen's index, and rename and delete are wired on
 * resume for every screen except index 0.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import cards.CardHolderCreator
import cards.CardViewCache
import com.obdarex.appmanager.card.widget.CardHolder
import com.obdarex.appmanager.databinding.FragmentFeedEditBinding
import app.log.DensityUtils
import xyz.obdarex.smartdrawer.R

/**
 * index selects the screen; the default 0 is the screen whose rename and delete actions are
 * cleared.
 */
class CardListEditFragment(index: Int = 0) : BaseEditFragment(index) {

    private lateinit var binding: FragmentFeedEditBinding

    // Divider of 1dp height in the given color
    class DividerDrawable(color: Int) : ColorDrawable(color) {
        /**
         * A plain ColorDrawable has no intrinsic height, so this value is what gives the
         * decoration's divider its 1dp thickness.
         */
        override fun getIntrinsicHeight(): Int {
            return DensityUtils.dpToPx(1f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedEditBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Listeners are set again on each resume; passing null for index 0 leaves that screen with
        // no rename or delete handler.
        if (index != 0) {
            binding.controllerView.setOnRenameClickListener {
                with(viewModel) {
                    // Only the index is published here; whatever observes renamePageIndexLiveData
                    // does the rename.
                    renamePageIndexLiveData.value = index
                }
            }

            binding.controllerView.setOnDeleteClickListener {
                with(viewModel) {
                    removeScreen(index)
                }
            }
        } else {
            binding.controllerView.setOnRenameClickListener(null)
            binding.controllerView.setOnDeleteClickListener(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setStrategy(object : CardHolderCreator {
            override fun createCardHolder(context: Context, viewCache: CardViewCache): CardHolder {
                // Each action receives the value the holder passes and applies it to this screen's
                // card list, looked up by index at the time of the click.
                return EditableCardHolder(context, viewCache, upAction = {
                    viewModel.getScreenCards(index).moveUp(it)
                }, downAction = {
                    viewModel.getScreenCards(index).moveDown(it)
                }, removeAction = {
                    viewModel.getScreenCards(index).remove(it)
                }, editAction = {
                    findNavController().navigate(R.id.openEdit, Bundle().apply {
                        // Same key that CardEditFragment reads its card from.
                        putSerializable("card_info", it)
                    })
                })
            }
        })
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                DividerDrawable(
                    resources.getColor(
                        R.color.card_frame_color,
                        context?.theme
                    )
                )
            )
        })
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment lives on.
        viewModel.getScreenCards(index).observe(viewLifecycleOwner) {
            binding.recyclerView.setCardInfoList(it)
            // Marks every row as changed; with a null adapter the count is 0 and nothing is
            // marked. For example, 5 items gives positions 0 through 4.
            binding.recyclerView.adapter?.notifyItemRangeChanged(0, binding.recyclerView.adapter?.itemCount ?: 0)
        }
        binding.controllerView.setOnAddClickListener {
            findNavController().navigate(R.id.openStore, Bundle().apply {
                putInt("index", index)
            })
        }
    }

    /**
     * Reads the lateinit binding, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override fun controllerView(): FeedEditItemControllerView {
        return binding.controllerView
    }
}
