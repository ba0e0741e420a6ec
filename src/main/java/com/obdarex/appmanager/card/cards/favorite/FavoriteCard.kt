/*
 * Shows the favourite entrances as a horizontal list of T9AppItemView items, or an empty-state
 * text when there are none. setupViews must run first because it fills the lateinit views that
 * updateTheme and bindData use. The adapter always reads cardInfo.entranceList, so bindData only
 * switches visibility and asks for a full rebind. In feed-edit mode, an ItemTouchHelper lets the
 * user reorder entries by dragging sideways and remove them by swiping up or down, and each
 * gesture changes the card info directly.
 */
package com.obdarex.appmanager.card.cards.favorite

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdarex.appmanager.card.base.BaseFeedCard
import com.obdarex.appmanager.t9.panel.T9AppItemView
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import xyz.obdarex.smartdrawer.R

class FavoriteCard(context: Context?) : BaseFeedCard<FavoriteCardInfo>(context) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView

    override fun getLayoutRes(): Int {
        return R.layout.card_favorite
    }

    override fun setupViews() {
        emptyView = findViewById<TextView>(R.id.emptyView)!!
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<FavoriteAppViewHolder>() {
            override fun getItemCount(): Int {
                // A card with no info shows no items instead of failing.
                return cardInfo?.entranceList?.size ?: 0
            }

            override fun onBindViewHolder(holder: FavoriteAppViewHolder, position: Int) {
                holder.bind(cardInfo!!.entranceList[position], cardInfo!!)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): FavoriteAppViewHolder {
                // Each holder is told whether the feed is being edited.
                return FavoriteAppViewHolder(T9AppItemView(context), isInFeedEdit)
            }
        }
        if (isInFeedEdit) {
            // Drag directions are the first argument, so START/END drags reorder the list and
            // UP/DOWN swipes delete entries.
            ItemTouchHelper(object :
                ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.START or ItemTouchHelper.END,
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    //interchange order of entrances
                    cardInfo!!.swipeIndex(
                        viewHolder.absoluteAdapterPosition,
                        target.absoluteAdapterPosition
                    )
                    // The list entry is swapped before the notify call, so the adapter rebinds
                    // from the new order. Returning true tells ItemTouchHelper that the move took
                    // place.
                    recyclerView.adapter?.notifyItemMoved(
                        viewHolder.absoluteAdapterPosition,
                        target.absoluteAdapterPosition
                    )
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The position is read before the removal, then used both to find the entrance
                    // and to notify the adapter.
                    val position = viewHolder.absoluteAdapterPosition
                    cardInfo!!.removeEntrance(cardInfo!!.entranceList[position])
                    recyclerView.adapter?.notifyItemRemoved(position)
                }
            }).attachToRecyclerView(recyclerView)
        }
    }

    override fun updateTheme(theme: PanelTheme) {
        super.updateTheme(theme)
        emptyView.setTextColor(theme.textIconColor)
    }

    override fun bindData(cardInfo: FavoriteCardInfo, position: Int) {
        // An empty list hides the RecyclerView. Otherwise every item is rebound, since any entry
        // may have changed.
        if (cardInfo.entranceList.isEmpty()) {
            emptyView.visibility = VISIBLE
            recyclerView.visibility = GONE
        } else {
            emptyView.visibility = GONE
            recyclerView.visibility = VISIBLE
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun updateUI() {

    }
}
