/*
 * Holds what AlertCard displays and runs on taps, and passes AlertCard's simple class name to
 * CardInfo; type defaults to TYPE_ALERT.
 */
package com.obdarex.appmanager.card.cards.alertinfo

import com.obdarex.appmanager.card.base.CardInfo

class AlertCardInfo : CardInfo(AlertCard::class.java.simpleName) {

    var type: Int? = TYPE_ALERT
    var title: String? = null
    var msg: String? = null
    var bkgColor: Int? = null
    var scheme: String? = null
    /**
     * bindData overwrites this whenever scheme is set.
     */
    var clickRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    companion object {
        const val TYPE_ALERT = 1
        const val TYPE_MESSAGE = 2
    }
}
