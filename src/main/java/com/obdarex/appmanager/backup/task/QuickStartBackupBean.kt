/*
 * Restores one quick-start slot: each search item whose fingerprint equals the saved fingerprint
 * is saved into QuickStartStore under the saved key. searchItem is marked transient and is filled
 * in again by the task after its lookup.
 */
package com.obdarex.appmanager.backup.task

import android.text.TextUtils
import com.obdarex.appmanager.backup.IRestoreBean
import com.obdarex.appmanager.t9.ISearchItem
import com.obdarex.appmanager.t9.SearchItemRepository
import quickstart.QuickStartStore

class QuickStartBackupBean(
    val fingerprint: String,
    val name: String,
    val key: String,
    @Transient var searchItem: ISearchItem? = null,
) :
    IRestoreBean {
    override fun onRestore() {
        SearchItemRepository.getAllItems()
            .filter { TextUtils.equals(it.fingerPrint, fingerprint) }
            .forEach {
                QuickStartStore.save(key, it)
            }
    }
}
