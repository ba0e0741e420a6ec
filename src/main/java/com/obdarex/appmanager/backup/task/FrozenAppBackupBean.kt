/*
 * For type "pkgs", restoring writes the saved package-list string back to global config and then
 * refreshes app data; any other type is ignored.
 */
package com.obdarex.appmanager.backup.task

import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.utils.GlobalConfig

import freeze.AppDataRefresher

class FrozenAppBackupBean(val type: String, val name: String, val data: String) : IRestoreBean {

    override fun onRestore() {
        if ("pkgs" == type) {
            GlobalConfig.setFrozenPkgList(data)
            AppDataRefresher.refreshAppData()
        }
    }
}
