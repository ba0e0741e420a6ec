package actions

import action.Action
import android.app.Activity
import android.net.Uri

/**
 * The action for "action=second". Nothing in the program says what it does, so it handles nothing
 * and the activity closes.
 */
class SecondAction : Action {
    override fun key(): String = "second"

    override fun handle(activity: Activity, uri: Uri): Boolean = false
}
