/*
 * Carries everything AdLeftPicCard draws, with #AARRGGBB color defaults, and decides whether the
 * ad may show: with showOnlyWithPkgExist set, it is available only when appPkg is installed, and
 * otherwise it is always available.
 */
package com.obdarex.appmanager.card.adcards.poster

import com.obdarex.appmanager.ad.data.beans.AdCardInfo
import com.obdarex.appmanager.manager.AppManager

class AdLeftPicCardInfo : AdCardInfo(AdLeftPicCard::class.java.getSimpleName()) {
    /**
     * When this is true and appPkg is installed, clicks open the scheme with appPkg passed to
     * openUri.
     */
    var openWithPkgIfExist = false
    var showOnlyWithPkgExist = false
    var picUrl: String = ""
    var title: String = ""
    var titleColor = "#FF333333"
    var scheme: String = ""
    var tags: List<String> = emptyList()
    var bottomText = ""
    var bottomTextColor = "#FFFF3333"
    var buttonText = ""
    var buttonTextColor = "#FFFFFFFF"
    var buttonColor = "#FFE86E34"
    var buttonScheme = ""
    var backgroundPicUrl = ""
    var appPkg = ""
    override fun checkAvailable(): Boolean {
        if (showOnlyWithPkgExist) {
            return AppManager.getInstance().isInstalled(appPkg)
        }
        return true
    }
}
