/*
 * Serializable pre-task config entry: display fields, the packages it applies to, and an openType
 * that picks what PreTaskManager.handleOpenType does.
 */
package com.obdarex.appmanager.ad.pretask

import java.io.Serializable

class PreTaskInfo : Serializable {
    var title = ""
    var desc = ""
    var bannerBkgColor = ""
    var textColor = ""
    var posterUrl = ""
    var packages: List<PreTaskAppInfo>? = null

    /**
     * Any value other than the three constants below makes handleOpenType do nothing and return
     * false.
     */
    var openType: Int = 0
    var dialogData: PreTaskDialogInfo? = null
    var clipboardData: PreTaskClipboard? = null
    /**
     * Joined with a package name by PreTaskManager.buildKey to form the on-switch key.
     */
    var id: Int = 0

    companion object {
        private const val serialVersionUID = 8219808516715690814L

        const val OPEN_TYPE_CLIPBOARD = 1
        const val OPEN_TYPE_DIALOG_BEFORE_OPEN = 2
        const val OPEN_TYPE_DIALOG_AFTER_OPEN = 3
    }
}
