/*
 * Builds the edit panel for a search engine card. It shows the current engine and the app used to
 * open results. changeButton opens the engine manager. appChangeButton opens an app selector; a
 * pick stores its key as cardInfo.pkg, then refreshes both the card and this panel. update redraws
 * the icon, the name and the app row, and init calls it last so the panel shows current values.
 */
package com.obdarex.appmanager.card.cards.searchengine

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.CardEditViewSearchEngineBinding
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.t9.panel.page.feed.edit.BaseEditView
import com.obdarex.appmanager.t9.selector.SelectorActivity
import com.obdarex.appmanager.t9.selector.strategy.AppSelectStrategy
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem

import xyz.obdarex.smartdrawer.R

@SuppressLint("ViewConstructor")
class SearchEngineCardEditView(
    context: Context,
    attrs: AttributeSet? = null,
    cardInfo: SearchEngineCardInfo,
    cardView: BaseCard<SearchEngineCardInfo>,
    lifecycleOwner: LifecycleOwner
) : BaseEditView<SearchEngineCardInfo>(context, attrs, cardInfo, cardView, lifecycleOwner) {

    /**
     * Initialised before init runs, because property initialisers and init blocks run in
     * declaration order.
     */
    val binding =
        CardEditViewSearchEngineBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.changeButton.setOnClickListener {
            SearchEngineManagerActivity.start(context, cardInfo)
        }

        binding.appChangeButton.setOnClickListener {
            SelectorActivity.startSelector(context, object : AppSelectStrategy() {
                override fun onItemClick(index: Int, info: StrategyItem) {
                    cardInfo.pkg = info.key
                    // The card view refreshes before the panel, so both show the new package.
                    updateCardView()
                    update()
                }
            })
        }

        binding.root.addView(createPaddingEditView())

        update()
    }

    fun update() {
        Glide.with(context).load(cardInfo.searchEngine.engineIcon).into(binding.iconView)
        binding.nameView.text = cardInfo.searchEngine.engineName
        val appInfo = AppManager.getInstance().getAppByPackage(cardInfo.pkg)
        // When no installed app matches cardInfo.pkg, the icon becomes INVISIBLE, keeping its
        // space, and the name is set to an empty string resource.
        if (appInfo == null) {
            binding.appIconView.visibility = INVISIBLE
            binding.apNameView.setText(R.string.empty)
        } else {
            binding.appIconView.visibility = VISIBLE
            binding.appIconView.setImageDrawable(appInfo.icon)
            binding.apNameView.text = appInfo.appName
        }
    }


}
