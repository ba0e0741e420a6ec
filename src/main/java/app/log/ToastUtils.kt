/*
 * Shows short toasts with the application context from any thread by handing the work to
 * AppContextHolder.runOnMainThread. Every overload ends in show(CharSequence).
 */
package app.log

import android.widget.Toast
import androidx.annotation.StringRes
import appcontext.AppContextHolder

/**
 * Short toasts from any thread; they are shown on the main thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) {
        AppContextHolder.runOnMainThread {
            Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The string is resolved on the calling thread before it is handed on, so an unknown id throws
     * there and not on the main thread.
     */
    @JvmStatic
    fun show(@StringRes resId: Int) = show(AppContextHolder.getString(resId))

    @JvmStatic
    fun showText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = show(resId)
}
