package app.log

object ExceptionSafeRunner {
    /**
     * Runs the block and logs, instead of throwing, whatever it throws.
     */
    @JvmStatic
    fun runSafely(block: Runnable) {
        try {
            block.run()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
