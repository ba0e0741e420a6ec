/*
 * Renders one feed card inside an editing frame with optional add, remove, up, down and edit
 * buttons. Unless a binding is supplied, the constructor inflates the item layout and hands its
 * root to CardHolder. Each bindCardView call swaps the card view in, shows the buttons whose
 * callbacks were given, and routes clicks through companion handlers that pass the bound CardInfo
 * on. A layout listener on the card area keeps the container's hole rectangle matched to where the
 * card is laid out.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.card.widget.CardHolder
import com.obdarex.appmanager.databinding.CardWidgetItemBinding
import card.CardRegistry
import cards.CardViewCache

class EditableCardHolder(
    context: Context,
    cache: CardViewCache,
    val binding: CardWidgetItemBinding = CardWidgetItemBinding.inflate(
        LayoutInflater.from(context), null, false
    ),
    private val upAction: ((CardInfo) -> Unit)? = null,
    private val downAction: ((CardInfo) -> Unit)? = null,
    private val addAction: ((CardInfo) -> Unit)? = null,
    private val removeAction: ((CardInfo) -> Unit)? = null,
    private val editAction: ((CardInfo) -> Unit)? = null,
) : CardHolder(
    context, cache,
    binding.root.apply {
        /**
         * The binding is inflated without a parent, so its root has no layout params; full width
         * and content height are set here before CardHolder receives it.
         */
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }) {

    // Each holder has one listener instance, so the same object can be removed and re-added on
    // every bind.
    private val holeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onHoleRectChanged(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

    override fun bindCardView(info: CardInfo?, card: BaseCard<*>) {
        binding.itemContainer.setClipToOutline(true)
        binding.itemContainer.setHoleBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Clearing first means a rebound holder hosts only the newly bound card.
        binding.cardContainer.removeAllViews()
        binding.cardContainer.addView(card)
        // Removing before adding keeps a single registration of this listener however many times
        // the holder is rebound.
        binding.cardArea.removeOnLayoutChangeListener(holeListener)
        binding.cardArea.addOnLayoutChangeListener(holeListener)
        binding.cardName.setText(CardRegistry.getCardTitle(info?.cardName))
        // These four buttons depend only on which callbacks were passed to the constructor, not on
        // the bound info; a null callback leaves its button untouched.
        addAction?.let { action ->
            binding.addButton.visibility = View.VISIBLE
            binding.addButton.setOnClickListener { view -> onAddClicked(info, action, view) }
        }
        removeAction?.let { action ->
            binding.removeButton.visibility = View.VISIBLE
            binding.removeButton.setOnClickListener { view -> onRemoveClicked(info, action, view) }
        }
        upAction?.let { action ->
            binding.upButton.visibility = View.VISIBLE
            binding.upButton.setOnClickListener { view ->
                onUpClicked(info, action, view)
            }
        }
        downAction?.let { action ->
            binding.downButton.visibility = View.VISIBLE
            binding.downButton.setOnClickListener { view ->
                onDownClicked(info, action, view)
            }
        }
        // Edit shows only for a non-null, editable info when editAction exists; otherwise, if
        // editAction exists, the button is hidden and its listener cleared, and if editAction is
        // null the button is left as it is.
        if (info != null && info.editable()) editAction?.let { action ->
            binding.editButton.visibility = View.VISIBLE
            binding.editButton.setOnClickListener { view -> onEditClicked(action, info, view) }
        } else if (editAction != null) {
            binding.editButton.visibility = View.GONE
            binding.editButton.setOnClickListener(null)
        }
    }

    companion object {
        private fun onHoleRectChanged(
            holder: EditableCardHolder,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The card area's new bounds, in its parent's coordinates, replace the hole rectangle
            // on every layout change.
            holder.binding.itemContainer.setHoleRect(Rect(left, top, right, bottom))
        }

        private fun onUpClicked(info: CardInfo?, callback: (CardInfo) -> Unit, view: View) {
            // When info is null the callback is not invoked; the down, add and remove handlers
            // behave the same way.
            info?.let { callback(it) }
        }

        private fun onDownClicked(info: CardInfo?, callback: (CardInfo) -> Unit, view: View) {
            info?.let { callback(it) }
        }

        private fun onEditClicked(callback: (CardInfo) -> Unit, info: CardInfo, view: View) {
            // No null check is needed because bindCardView wires this handler only for a non-null,
            // editable info.
            callback(info)
        }

        private fun onAddClicked(info: CardInfo?, callback: (CardInfo) -> Unit, view: View) {
            info?.let { callback(it) }
        }

        private fun onRemoveClicked(info: CardInfo?, callback: (CardInfo) -> Unit, view: View) {
            info?.let { callback(it) }
        }
    }
}
