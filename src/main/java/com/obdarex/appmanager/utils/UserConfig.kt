/*
 * Serializable holder of the panel layout setting, which save persists through GlobalConfig.
 */
package com.obdarex.appmanager.utils

import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo
import java.io.Serializable

class UserConfig: Serializable{
    var panelLayoutInfo: PanelLayoutInfo = PanelLayoutInfo()
    fun save(){
        GlobalConfig.saveUserConfig(this)
    }
}
