/*
 * Panel activity without enter animation, opened to preview edited screens.
 */
package com.obdarex.appmanager.t9.panel.page.feed.edit

import com.obdarex.appmanager.t9.T9PanelActivity

class PreviewPanelActivity : T9PanelActivity() {

    override fun showEnterAnim(): Boolean {
        return false
    }
}
