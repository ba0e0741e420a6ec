/*
 * Serializable dialog content that PreTaskManager passes, with the original Intent, to
 * PreTaskOverlayActivity.show. Cover URL and scheme may be null.
 */
package com.obdarex.appmanager.ad.pretask

import java.io.Serializable

class PreTaskDialogInfo : Serializable {
    var title = ""
    var msg = ""
    var coverUrl: String? = null
    var scheme: String? = null
    var positiveText = ""
    var positiveTextColor = ""
    var positiveTextBkgColor = ""
    var coverRatio: Float = 1.0f
    var negativeText = ""

    companion object {
        private const val serialVersionUID = -9006819383219762051L
    }
}
