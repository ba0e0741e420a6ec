/*
 * Restorable data that is serializable and applies itself through onRestore.
 */
package com.obdarex.appmanager.backup

import java.io.Serializable

interface IRestoreBean: Serializable {
    fun onRestore()
}
