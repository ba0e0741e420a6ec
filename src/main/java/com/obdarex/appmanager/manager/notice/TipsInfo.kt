/*
 * Tip limited to a range of app version codes.
 */
package com.obdarex.appmanager.manager.notice

import appcontext.AppContextHolder

class TipsInfo(
    id: Long,
    type: String,
    text: String,
    val versionStart: Int,
    val versionEnd: Int,
) : NoticeInfo(id, type, text) {

    fun isSupport(): Boolean {
        // A versionEnd of 0 means no upper limit, so start 100 with end 0 matches 100 and above.
        val end = if (versionEnd == 0) Int.MAX_VALUE else versionEnd
        val versionCode = AppContextHolder.versionCode()
        return versionCode in versionStart..end
    }
}
