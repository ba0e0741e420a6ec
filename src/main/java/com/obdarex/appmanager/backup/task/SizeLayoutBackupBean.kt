/*
 * Applies a backed-up panel layout by writing it into the layout config and saving it. A null
 * layout leaves the current config unchanged.
 */
package com.obdarex.appmanager.backup.task

import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.t9.panel.theme.PanelLayoutInfo
import com.obdarex.appmanager.utils.LayoutConfigs

class SizeLayoutBackupBean(
    val panelLayoutInfo: PanelLayoutInfo?
) :
    IRestoreBean {
    override fun onRestore() {
        panelLayoutInfo?.also {
            LayoutConfigs.getConfig().let { config ->
                config.panelLayoutInfo = it
                config.save()
            }
        }
    }
}
