/*
 * Runs a Task; IoThreadPool queues it for its worker threads.
 */
package threadpool

import task.Task

interface TaskExecutor {
    fun execute(task: Task)
}
