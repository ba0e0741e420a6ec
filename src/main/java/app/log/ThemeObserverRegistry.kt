package app.log

import android.content.Context
import appcontext.AppContextHolder
import task.Task

/**
 * Runs card work after the current main-thread message, where views may be updated.
 */
object ThemeObserverRegistry {
    @JvmStatic
    fun get(context: Context): ThemeObserverRegistry = this

    fun post(task: Task) = AppContextHolder.post(task)
}
