/*
 * Row of editing buttons for a feed screen whose actions are supplied from outside; each setter
 * attaches a click listener and treats null as switching that button off. Move and delete buttons
 * stay visible but are disabled when they have no listener. Add, edit and rename are hidden with
 * View.GONE, and add is also disabled.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdarex.appmanager.databinding.ViewFeedScreenEditBinding

class FeedEditItemControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attach set to true, so the layout becomes a child of this FrameLayout.
     */
    val binding = ViewFeedScreenEditBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The move buttons start disabled until a listener is set, so a screen that cannot move
        // never reacts to them.
        binding.moveLeftButton.isEnabled = false
        binding.moveRightButton.isEnabled = false
    }

    fun setMoveLeftClickListener(listener: OnClickListener?) {
        binding.moveLeftButton.isEnabled = listener != null
        binding.moveLeftButton.setOnClickListener(listener)
    }

    fun setMoveRightClickListener(listener: OnClickListener?) {
        binding.moveRightButton.isEnabled = listener != null
        binding.moveRightButton.setOnClickListener(listener)
    }

    fun setOnAddClickListener(listener: OnClickListener?) {
        binding.addCardButton.visibility = if (listener == null) View.GONE else View.VISIBLE
        binding.addCardButton.isEnabled = listener != null
        binding.addCardButton.setOnClickListener(listener)
    }

    fun setOnDeleteClickListener(listener: OnClickListener?) {
        binding.deleteButton.isEnabled = listener != null
        binding.deleteButton.setOnClickListener(listener)
    }

    /**
     * Only visibility changes here, so the edit button keeps whatever enabled state the layout
     * gives it.
     */
    fun setOnEditClickListener(listener: OnClickListener?) {
        binding.editButton.visibility = if (listener == null) View.GONE else View.VISIBLE
        binding.editButton.setOnClickListener(listener)
    }

    fun setOnRenameClickListener(listener: OnClickListener?) {
        binding.renameButton.visibility = if (listener == null) View.GONE else View.VISIBLE
        binding.renameButton.setOnClickListener(listener)
    }
}
