/*
 * Binds an AlertCardInfo to a one- or two-line alert row. The type picks the background and icon,
 * and a nonzero bkgColor overrides that background. A set scheme becomes a click action that opens
 * it as a URI. Taps on the row run the info's clickRunnable, and taps on the close view run its
 * closeRunnable. bindData reads the lateinit views, so setupViews must run first.
 */
package com.obdarex.appmanager.card.cards.alertinfo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.obdarex.appmanager.card.base.BaseFeedCard
import com.obdarex.appmanager.t9.panel.theme.PanelTheme
import com.obdarex.appmanager.utils.ItemActions

import xyz.obdarex.smartdrawer.R

class AlertCard(context: Context?): BaseFeedCard<AlertCardInfo>(context) {
    companion object {
        fun openScheme(scheme: String) {
            ItemActions.openUri(scheme)
        }

        /**
         * Takes a nullable info because bindData installs the row listener even when no info was
         * bound, and then a tap does nothing.
         */
        private fun onAlertClicked(info: AlertCardInfo?, view: View) {
            info?.clickRunnable?.run()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onCloseClicked(info: AlertCardInfo, view: View) {
            info.closeRunnable?.run()
        }
    }

    lateinit var iconView: ImageView
    lateinit var msgLine1View: TextView
    lateinit var msgLine2View: TextView
    lateinit var alertRoot: View
    lateinit var bkgView: View
    lateinit var closeView: View

    override fun getLayoutRes() = R.layout.card_alert

    override fun setupViews() {
        // Each lookup throws if card_alert lacks the id, so a layout mismatch fails here rather
        // than at bind time.
        iconView = findViewById<ImageView>(R.id.iconView)!!
        msgLine1View = findViewById<TextView>(R.id.msgLine1View)!!
        msgLine2View = findViewById<TextView>(R.id.msgLine2View)!!
        alertRoot = findViewById<View>(R.id.alertRoot)!!
        bkgView = findViewById<View>(R.id.bkgView)!!
        closeView = findViewById<View>(R.id.closeView)!!
    }

    override fun updateUI() {
    }

    override fun updateTheme(theme: PanelTheme) {
    }

    override fun bindData(info: AlertCardInfo?, position: Int) {
        when(info?.type) {
            AlertCardInfo.TYPE_MESSAGE -> {
                // 0x88009900 is above Int.MAX_VALUE, so the literal is a Long and needs toInt();
                // 0x66990000 below already fits in an Int.
                bkgView.setBackgroundColor(0x88009900.toInt())
                iconView.setImageResource(R.drawable.ic_info)
            }
            AlertCardInfo.TYPE_ALERT -> {
                // default type
                bkgView.setBackgroundColor(0x66990000)
                iconView.setImageResource(R.drawable.ic_alert_circle)
            }
        }

        // Lines are shown when their text is present and hidden otherwise, so a recycled view
        // does not keep a previous title or message.
        if (info?.title != null) {
            msgLine1View.visibility = View.VISIBLE
            msgLine1View.text = info?.title
        } else {
            msgLine1View.visibility = View.GONE
        }

        if (info?.msg != null) {
            msgLine2View.visibility = View.VISIBLE
            msgLine2View.text = info?.msg
        } else {
            msgLine2View.visibility = View.GONE
        }

        // Applied after the type branch, so a nonzero custom color replaces the type's background.
        if (info?.bkgColor != null && info.bkgColor != 0) {
            bkgView.setBackgroundColor(info.bkgColor!!)
        }

        if (info?.scheme != null) {
            // Copied to a local so the Runnable opens the scheme held at bind time; this replaces
            // any clickRunnable the caller set.
            val scheme = info.scheme!!
            info.clickRunnable = Runnable {
                openScheme(scheme)
            }
        }

        alertRoot.setOnClickListener {
            onAlertClicked(info, it)
        }

        // 显示关闭按钮
        closeView.visibility = View.GONE
        if (info?.closeRunnable != null) {
            closeView.visibility = View.VISIBLE
            // info is smart-cast to non-null inside this check, so onCloseClicked can take a
            // non-null AlertCardInfo.
            closeView.setOnClickListener { v -> onCloseClicked(info, v) }
        }
    }
}
