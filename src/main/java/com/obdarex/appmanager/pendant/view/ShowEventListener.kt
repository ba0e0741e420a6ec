/*
 * On each show, reports the event to analytics and broadcasts ACTION_FLOAT_SHOW through
 * MessageCenter; remove, hide and state changes are ignored.
 */
package com.obdarex.appmanager.pendant.view

import app.analytics.AnalyticsReporter
import com.obdarex.appframework.utils.MessageCenter

import xyz.obdarex.libfloatview.floatview.view.BaseFloatView

class ShowEventListener : BaseFloatView.OnStateListener {
    override fun onShow() {
        AnalyticsReporter.reportPendant("on_show")
        MessageCenter.sendMessage("ACTION_FLOAT_SHOW")
    }

    override fun onRemove() {}
    override fun onHide() {}
    override fun onStateChanged(state: Boolean) {}
}
