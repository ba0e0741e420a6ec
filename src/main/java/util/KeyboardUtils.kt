/*
 * Opens and closes the soft keyboard through InputMethodManager. All three hide methods end in
 * hideKeyboard, which hides by the window token of the view it is given.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun imm(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // The token belongs to the view's window, so any attached view in that window will do.
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideActivityKeyboard(activity: Activity) {
        // With nothing focused, the decor view gives the same window's token.
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideWindowKeyboard(window: Window?) {
        // A null window does nothing.
        if (window == null) return
        hideKeyboard(window.currentFocus ?: window.decorView)
    }
}
