/*
 * Trampoline activity: it reads the "action" query parameter of the launching URI and hands the
 * activity and URI to the first Action whose key matches. It closes itself when the URI, the
 * parameter or a matching action is missing, or when handle returns false.
 */
package com.obdarex.appmanager.manager.action

import action.Action
import actions.FirstAction
import actions.SecondAction
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ActionActivity : AppCompatActivity() {

    private val actions: List<Action> = listOf(FirstAction(), SecondAction())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var handled = false
        intent.data?.let {
            it.getQueryParameter("action")?.let { phoneAction ->
                handled = actions.find { action ->
                    action.key() == phoneAction
                }?.handle(this@ActionActivity, it) ?: false
            }
        }
        if (!handled) {
            finish()
        }
    }
}
