package threadpool

import app.log.Logger
import task.Task
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A small pool of daemon worker threads for IO tasks. Idle threads end after 30 seconds. Tasks
 * can be cancelled by key; after [shutdown] new tasks are dropped as cancelled.
 */
class IoThreadPool : TaskExecutor {
    private val pending = mutableListOf<Task>()
    private val executor = ThreadPoolExecutor(
        THREADS, THREADS, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), WorkerFactory
    ).apply { allowCoreThreadTimeOut(true) }

    override fun execute(task: Task) = submit(task)

    fun submit(task: Task) {
        if (executor.isShutdown) {
            task.cancel()
            return
        }
        synchronized(pending) { pending.add(task) }
        executor.execute {
            try {
                task.run()
            } catch (e: Throwable) {
                Logger.error(e)
            } finally {
                synchronized(pending) { pending.remove(task) }
            }
        }
    }

    /**
     * Cancels every queued or running task whose key equals [key].
     */
    fun cancel(key: String?) {
        synchronized(pending) {
            pending.filter { it.key == key }.forEach { it.cancel() }
        }
    }

    /**
     * @param now also cancels the tasks still queued or running
     */
    fun shutdown(now: Boolean) {
        if (now) {
            synchronized(pending) { pending.forEach { it.cancel() } }
            executor.shutdownNow()
        } else {
            executor.shutdown()
        }
    }

    private object WorkerFactory : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable): Thread =
            Thread(r, "io-pool-" + count.incrementAndGet()).apply { isDaemon = true }
    }

    private companion object {
        const val THREADS = 4
    }
}
