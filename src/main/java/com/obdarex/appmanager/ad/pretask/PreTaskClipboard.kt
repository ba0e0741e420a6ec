/*
 * Serializable holder for the text that clipboard-type pre-tasks copy.
 */
package com.obdarex.appmanager.ad.pretask

import java.io.Serializable

class PreTaskClipboard : Serializable {
    var clipboardText = ""

    companion object {
        private const val serialVersionUID = 894212090419040431L
    }
}
