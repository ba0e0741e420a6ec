package threadpool

/**
 * A screen or view host that owns an IO pool for its background tasks.
 */
interface IoThreadPoolOwner {
    fun getIOThreadPool(): TaskExecutor
}
