/*
 * The app's one log with a single shared switch: debug and info lines print only while it is on,
 * and errors always print under the fixed tag. Most members are aliases that forward to debug,
 * info or error, so a change to those three reaches every caller. LogPrinter offers the same
 * switch and error output under other names.
 */
package app.log

import android.util.Log

/**
 * The app's log. Debug and info lines print only while logging is enabled (the setting's log
 * switch); errors always print.
 */
object Logger {
    private const val TAG = "SmartDrawer"

    /**
     * Volatile so that a change made on one thread is seen at once by logging calls on other
     * threads.
     */
    @Volatile
    private var enabled = false

    /**
     * The log as a writer object, for code that holds one.
     */
    @JvmStatic
    val writer: Logger
        get() = this

    @JvmStatic
    fun defaultTag(): String = TAG

    @JvmStatic
    fun tag(): String = TAG

    @JvmStatic
    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun isDebug(): Boolean = enabled

    @JvmStatic
    fun isDebugEnabled(): Boolean = enabled

    @JvmStatic
    fun isLoggable(): Boolean = enabled

    @JvmStatic
    fun debug(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String) = debug(TAG, msg)

    @JvmStatic
    fun d(msg: String) = debug(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun d(msg: () -> String) {
        // The lambda runs only while logging is on, so costly message text is never built when it
        // is off.
        if (enabled) debug(TAG, msg())
    }

    @JvmStatic
    fun d(t: Throwable) {
        if (enabled) Log.d(TAG, "", t)
    }

    @JvmStatic
    fun log(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun log(msg: String) = debug(TAG, msg)

    @JvmStatic
    fun info(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) = info(msg)

    @JvmStatic
    fun error(t: Throwable) {
        // The throwable's toString becomes the message, and passing the throwable itself adds its
        // stack trace.
        Log.e(TAG, t.toString(), t)
    }

    @JvmStatic
    fun e(t: Throwable) = error(t)

    @JvmStatic
    fun logError(t: Throwable) = error(t)

    @JvmStatic
    fun logException(t: Throwable) = error(t)

    /**
     * Prints through the same switch as [Logger].
     */
    object LogPrinter {
        @JvmStatic
        fun setLogEnable(enable: Boolean) = Logger.setEnabled(enable)

        @JvmStatic
        fun i(msg: String) = Logger.info(msg)

        @JvmStatic
        fun e(tag: String, msg: String) {
            // Unlike Logger's debug and info lines, these print whatever the switch is.
            Log.e(tag, msg)
        }

        @JvmStatic
        fun error(msg: String) {
            Log.e(TAG, msg)
        }

        @JvmStatic
        fun logException(t: Throwable) = Logger.error(t)

        @JvmStatic
        fun printException(t: Throwable) = Logger.error(t)
    }
}
