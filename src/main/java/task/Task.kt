package task

import android.view.View
import java.lang.ref.WeakReference

/**
 * A unit of background work run by a [threadpool.TaskExecutor]. Subclasses override [execute],
 * or [doInBackground], which the default [execute] calls. A cancelled task, or one whose attached
 * view has been collected, does not start.
 */
abstract class Task : Runnable {
    @Volatile
    private var cancelled = false
    private var viewRef: WeakReference<View>? = null

    /**
     * Tasks sharing a key can be cancelled together through the pool.
     */
    var key: String? = null

    val isCancelled: Boolean
        get() = cancelled

    fun cancel() {
        cancelled = true
    }

    fun attachView(view: View) {
        viewRef = WeakReference(view)
    }

    open fun getTaskName(): Any? = javaClass.simpleName

    open fun execute() {
        doInBackground()
    }

    open fun doInBackground() {}

    final override fun run() {
        if (cancelled) return
        val ref = viewRef
        if (ref != null && ref.get() == null) return
        execute()
    }
}
