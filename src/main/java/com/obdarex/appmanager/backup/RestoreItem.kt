/*
 * Pairs a backup type key with a value and restores it by calling save on a Saveable or onRestore
 * on an IRestoreBean. Any other value does nothing.
 */
package com.obdarex.appmanager.backup

import com.obdarex.appmanager.utils.Saveable
import java.io.Serializable

class RestoreItem<T>(
    val type: String,
    val value: T
) : Serializable {

    fun restore() {
        when (value) {
            is Saveable -> {
                value.save()
            }

            is IRestoreBean -> {
                value.onRestore()
            }
        }
    }
}
