/*
 * Shows a feed card with an engine icon, a text input and a search button. setupViews runs first
 * to resolve the views and wire their listeners. bindData then loads the engine icon and uses the
 * engine name as the input hint. A search from the button or the keyboard fills the engine's URL
 * template, opens it with the card's package and clears the input. Tapping the icon opens the
 * engine manager for this card, and updateTheme recolours the views from the panel theme.
 */
package com.obdarex.appmanager.card.cards.searchengine

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.obdarex.appmanager.card.base.BaseFeedCard
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables
import com.obdarex.appmanager.utils.ItemActions

import app.log.DensityUtils

import xyz.obdarex.smartdrawer.R

/**
 * These lateinit views are assigned in setupViews; touching them earlier throws
 * UninitializedPropertyAccessException.
 */
class SearchEngineCard (context: Context?) : BaseFeedCard<SearchEngineCardInfo>(context) {
    lateinit var searchContainer : View
    lateinit var iconView : ImageView
    lateinit var inputView : EditText
    lateinit var searchButton : ImageView

    /**
     * Uses pan mode while typing so the keyboard shifts the window instead of resizing it, and
     * restores resize mode on blur. The cast fails if the context is not an Activity.
     */
    private fun onInputFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun onSearchClicked(v: View?) {
        performSearch()
    }

    private fun onIconClicked(v: View?) {
        SearchEngineManagerActivity.start(context, cardInfo)
    }

    /**
     * Every editor action searches, whatever its actionId or event, and returning true consumes
     * it.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        performSearch()
        return true
    }

    private fun performSearch() {
        val searchEngine = cardInfo.searchEngine
        // Example: template "…?q=%s" with input "a b" gives "…?q=a%20b". Empty input still opens
        // the page with an empty query.
        val searchUrl = String.format(
            searchEngine.engineUrl,
            Uri.encode(inputView.text.toString())
        )
        ItemActions.openUri(searchUrl, cardInfo.pkg)
        // The input is cleared only after openUri returns; if openUri throws, the text stays.
        inputView.text.clear()
    }

    private fun bindCardInfo(cardInfo: SearchEngineCardInfo) {
        Glide.with(this).load(cardInfo.searchEngine.engineIcon).into(iconView)
        inputView.hint = cardInfo.searchEngine.engineName
    }

    override fun getLayoutRes(): Int {
        return R.layout.card_view_search_engine
    }

    override fun setupViews() {
        searchContainer = findViewById<View>(R.id.searchContainer)!!
        iconView = findViewById<ImageView>(R.id.iconView)!!
        inputView = findViewById<EditText>(R.id.inputView)!!
        searchButton = findViewById<ImageView>(R.id.searchButton)!!

        inputView.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
        inputView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onInputFocusChanged(v, hasFocus)
        }
        searchButton.setOnClickListener { v -> onSearchClicked(v) }
        iconView.setOnClickListener { v -> onIconClicked(v) }
    }

    override fun updateTheme(theme: PanelTheme) {
        // The 20 dp value is converted to pixels for the current screen density.
        searchContainer.background = ThemeDrawables
            .createSelectorDrawable(DensityUtils.dp2px(20f).toFloat(), theme)
        searchButton.setColorFilter(theme.textIconColor)
        inputView.setTextColor(theme.textIconColor)
        // The hint uses the text colour at half opacity.
        inputView.setHintTextColor(DensityUtils.transparent(0.5f, theme.textIconColor))
    }

    override fun updateUI() {

    }

    override fun bindData(cardInfo: SearchEngineCardInfo, position: Int) {
        bindCardInfo(cardInfo)
    }
}
