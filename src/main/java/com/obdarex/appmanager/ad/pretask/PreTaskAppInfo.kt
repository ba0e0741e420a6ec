/*
 * Serializable entry for one app in a pre-task. isOn asks PreTaskManager whether the key built
 * from the given task id and this package is stored as on, and logs the answer.
 */
package com.obdarex.appmanager.ad.pretask

import app.log.Logger
import java.io.Serializable

class PreTaskAppInfo : Serializable {
    var pkg = ""
    var name = ""
    var icon = ""

    fun isOn(preTaskId: Int): Boolean {
        return try {

            PreTaskManager.isIdOn(PreTaskManager.buildKey(preTaskId, pkg))

        } catch (e: Exception) {
            false
        }.apply {
            if (Logger.isLoggable()) {
                Logger.d(Logger.defaultTag(), "isOn:$this")
            }
        }
    }

    companion object {
        private const val serialVersionUID = 735360602098475809L
    }
}
