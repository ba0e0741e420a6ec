/*
 * Notice card that shows newly installed apps as a horizontal row of icon-only items, backed by
 * the newEntranceList of its NewAppCardInfo. setupViews binds the inflated layout, wires the close
 * button and installs an adapter that reads the card data live through getCardInfo(), so bindData
 * only has to trigger a full refresh. updateTheme recolors the title and close button and sets
 * selector backgrounds.
 */
package com.obdarex.appmanager.card.cards.newapp

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.card.base.BaseNoticeCard
import com.obdarex.appmanager.databinding.CardNewAppBinding
import com.obdarex.appmanager.t9.panel.T9AppItemView
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables

import app.log.DensityUtils

import xyz.obdarex.smartdrawer.R

@StabilityInferred(parameters = 0)
class NewAppCard(context: Context?) : BaseNoticeCard<NewAppCardInfo>(context) {
    lateinit var viewBinding: CardNewAppBinding

    /**
     * Because inflation can be asynchronous, updateTheme checks isViewReady() so that it never
     * touches viewBinding before setupViews has assigned it.
     */
    override fun shouldInflateAsync(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.card_new_app
    }

    public override fun setupViews() {
        viewBinding = CardNewAppBinding.bind(getLayoutView())
        // Dismissing clears the saved list of opened packages and moves the check time to now, so
        // apps installed before this moment no longer count as new. The posted message then asks
        // for the UI to be rebuilt.
        viewBinding.closeButton.setOnClickListener(View.OnClickListener { view: View? ->
            (getCardInfo() as NewAppCardInfo).clearCache()
            MessageCenter.post("ACTION_UPDATE_UI")
        })
        viewBinding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        viewBinding.recyclerView.setAdapter(object : RecyclerView.Adapter<NewAppCardViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): NewAppCardViewHolder {
                // Each item is a bare T9AppItemView with no layout params of its own, set to show
                // only its icon. NewAppCardViewHolder relies on the view having this type.
                val view: T9AppItemView = T9AppItemView(getContext())
                view.showOnlyIcon()
                return NewAppCardViewHolder(view)
            }

            override fun onBindViewHolder(holder: NewAppCardViewHolder, position: Int) {
                val view: T9AppItemView = holder.itemView as T9AppItemView
                // The list is read from getCardInfo() at bind time rather than captured, so a card
                // that is bound again shows its current entries. The !! relies on getItemCount
                // returning 0 while the card data is null.
                view.setData(getCardInfo()!!.newEntranceList.get(position), null)
            }

            override fun getItemCount(): Int {
                return if ((cardInfo != null)
                ) cardInfo!!.newEntranceList.size
                else 0
            }
        })
    }

    override fun updateUI() {
    }

    override fun updateTheme(theme: PanelTheme) {
        if (!isViewReady()) return
        viewBinding.titleView.setTextColor(theme.textIconColor)
        viewBinding.closeButton.setTextColor(theme.textIconColor)
        viewBinding.closeButton.setBackground(
            ThemeDrawables.createSelectorDrawable(
                DensityUtils.dp(10F).toFloat(),
                theme
            )
        )
        // The card root gets the same 10 dp selector drawable as the close button, built from the
        // current theme.
        viewBinding.root.setBackground(ThemeDrawables.createSelectorDrawable(DensityUtils.dp(10F).toFloat(), theme))
    }

    /**
     * The passed cardInfo is not read; the adapter reads getCardInfo() itself, so this only
     * reloads the whole item list.
     */
    override fun bindData(cardInfo: NewAppCardInfo?, position: Int) {
        //刷新应用列表
        val adapter: RecyclerView.Adapter<*>? = viewBinding.recyclerView.getAdapter()
        if (adapter != null) adapter.notifyDataSetChanged()
    }
}
