package actions

import action.Action
import android.app.Activity
import android.net.Uri

/**
 * The action for "action=first". Nothing in the program says what it does, so it handles nothing
 * and the activity closes.
 */
class FirstAction : Action {
    override fun key(): String = "first"

    override fun handle(activity: Activity, uri: Uri): Boolean = false
}
