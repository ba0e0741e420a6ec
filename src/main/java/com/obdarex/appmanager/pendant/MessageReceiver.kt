/*
 * Listens on MessageCenter and, for ACTION_CHECK_SHOW only, makes sure the pendant service is
 * running; it ignores every other message.
 */
package com.obdarex.appmanager.pendant

import android.os.Bundle
import com.obdarex.appframework.utils.MessageCenter

class MessageReceiver : MessageCenter.MessageListener {
    override fun onMessage(msg: String, bundle: Bundle?) {
        if ("ACTION_CHECK_SHOW" == msg) {
            PendantNotifier.ensureRunning()
        }
    }
}
