package app.log

import android.content.Context
import appcontext.AppContextHolder
import threadpool.IoThreadPoolOwner
import threadpool.TaskExecutor

object TaskRunner {
    /**
     * The IO pool of a screen that owns one, else the app's shared pool.
     */
    @JvmStatic
    fun ioPool(context: Context): TaskExecutor =
        (context as? IoThreadPoolOwner)?.getIOThreadPool() ?: AppContextHolder.taskRunner()
}
