/*
 * Shows a feed card of fixed shortcut tiles, each of which opens part of the app. setupViews finds
 * every tile in the card_tool_box layout and gives it a click handler. Most tiles start a deep
 * link by host name, and the size-layout tile goes through SizeLayoutLinks. bindData, updateUI and
 * updateTheme do nothing, so the card ignores its CardInfo and the panel theme.
 */
package com.obdarex.appmanager.card.cards.toolbox

import android.content.Context
import android.view.View
import com.obdarex.appmanager.card.base.BaseFeedCard
import com.obdarex.appmanager.card.base.CardInfo
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.DeepLinks
import xyz.obdarex.smartdrawer.R

class ToolBoxCard(context: Context?) :
    BaseFeedCard<CardInfo>(context) {

    /**
     * Five tiles are kept as fields. The home editor, tag and size-layout tiles are only wired up
     * inside setupViews and are not stored.
     */
    private lateinit var allAppView: View
    private lateinit var themeView: View
    private lateinit var quickStartView: View
    private lateinit var settingView: View
    private lateinit var deepLinkView: View

    override fun getLayoutRes(): Int {
        return R.layout.card_tool_box
    }

    override fun bindData(cardInfo: CardInfo?, position: Int) {}
    override fun setupViews() {
        // The !! throws if the layout lacks an id, so card_tool_box must contain all eight tile
        // ids.
        allAppView = findViewById<View>(R.id.allAppView)!!
        themeView = findViewById<View>(R.id.themeView)!!
        quickStartView = findViewById<View>(R.id.quickStartView)!!
        settingView = findViewById<View>(R.id.settingView)!!
        deepLinkView = findViewById<View>(R.id.deepLinkView)!!

        allAppView.setOnClickListener { DeepLinks.startDeepLink(host = "appmanager") }
        themeView.setOnClickListener { DeepLinks.startDeepLink(host = "theme") }
        quickStartView.setOnClickListener { DeepLinks.startDeepLink(host = "quickstart") }
        settingView.setOnClickListener { DeepLinks.startDeepLink(host = "setting") }
        deepLinkView.setOnClickListener { DeepLinks.startDeepLink(host = "deeplink") }

        findViewById<View>(R.id.homeEditView)!!.setOnClickListener { DeepLinks.startDeepLink(host = "homeeditor") }
        findViewById<View>(R.id.tagView)!!.setOnClickListener { DeepLinks.startDeepLink(host = "category") }
        // Unlike the other tiles, this one passes the card's context and null to
        // SizeLayoutLinks.openSizeLayout instead of giving a host string.
        findViewById<View>(R.id.sizeLayoutView)!!.setOnClickListener {
            DeepLinks.SizeLayoutLinks.openSizeLayout(context, null)
        }
    }

    override fun updateUI() {}
    override fun updateTheme(theme: PanelTheme) {}
}
