package action

import android.app.Activity
import android.net.Uri

/** One action of [com.obdarex.appmanager.manager.action.ActionActivity], chosen by the link's "action" parameter. */
interface Action {
    fun key(): String

    /** Returns true when the action handled the link; false lets the activity close. */
    fun handle(activity: Activity, uri: Uri): Boolean
}
