/*
 * Restoring replaces the saved feed screen list in GlobalConfig with the backed-up string.
 */
package com.obdarex.appmanager.backup.task

import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.utils.GlobalConfig

class HomePageBackupBean(val data: String) : IRestoreBean {

    override fun onRestore() {
        GlobalConfig.setFeedScreenList(data)
    }
}
