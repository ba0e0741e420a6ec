/*
 * Restores a saved open count: every search item whose fingerprint matches gets openCount set to
 * open_count and is saved; name and searchItem are not read, and no match means no change.
 */
package com.obdarex.appmanager.backup.task

import android.text.TextUtils

import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository

class OpenCountBackupBean(val fingerprint: String,
                          val open_count: Long,
                          val name: String,
                          @Transient var searchItem: ISearchItem? = null) : IRestoreBean {

    override fun onRestore() {
        SearchItemRepository.getAllItems().forEach {
            if (TextUtils.equals(it.fingerPrint, fingerprint)) {
                it.openCount = open_count
                it.save()
            }
        }
    }

}
