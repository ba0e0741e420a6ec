/*
 * A CardInfo for an ad that also carries an optional AdLog.
 */
package com.obdarex.appmanager.ad.data.beans

import com.obdarex.appmanager.card.base.CardInfo

/**
 * 广告卡片，继承了CardInfo
 */
open class AdCardInfo(name: String?) : CardInfo(name) {
    var adlog: AdLog? = null
}
