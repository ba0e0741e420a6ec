/*
 * Top-level Kotlin shortcuts over DensityUtils, PreferenceHelper and ToastUtils, so callers can
 * write 8.dp or "name".getPref(). Only realScreenHeight has logic of its own.
 */
package app.log

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.StringRes
import appcontext.AppContextHolder
import util.PreferenceHelper

val Int.dp: Int
    get() = DensityUtils.dpToPx(this)

val Float.dp: Int
    get() = DensityUtils.dpToPx(this)

fun screenWidth(): Int = DensityUtils.screenWidth()

fun screenHeight(): Int = DensityUtils.screenHeight()

/**
 * The display's full height, system bars included.
 */
@Suppress("DEPRECATION")
fun realScreenHeight(): Int {
    val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    // getRealMetrics covers the whole display, so unlike screenHeight this count includes the
    // status and navigation bars.
    wm.defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}

fun statusBarHeight(): Int = DensityUtils.statusBarHeight()

/**
 * The preferences file with this name.
 */
fun String.getPref(): SharedPreferences = PreferenceHelper.getPreferences(this)

fun showToast(@StringRes resId: Int) = ToastUtils.show(resId)
