/*
 * Converts between dp and pixels with the density of the application's display metrics, reads
 * screen and status bar sizes, and adds small view and window helpers. Each value is read from
 * AppContextHolder's context at each call rather than cached. Many members forward to one
 * implementation, so changing that one changes all of its callers.
 */
package app.log

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import appcontext.AppContextHolder
import kotlin.math.roundToInt

/**
 * Screen sizes and dp conversions on the application's display metrics, plus small view and
 * window helpers.
 */
object DensityUtils {
    private val density: Float
        get() = AppContextHolder.getContext().resources.displayMetrics.density

    /**
     * Rounds to the nearest pixel rather than truncating: at density 2.75, 8dp is exactly 22 and
     * 5dp is 13.75, which gives 14.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Number): Int = dpToPx(dp.toFloat())

    /**
     * Pixels back to whole dp, e.g. for slider ranges kept in dp.
     */
    @JvmStatic
    fun roundPx(px: Float): Int = (px / density).roundToInt()

    /**
     * Same rounding as the Float form: at density 2.75, 100 px is 36.36 dp and gives 36.
     */
    @JvmStatic
    fun roundPx(px: Int): Int = roundPx(px.toFloat())

    @JvmStatic
    fun screenWidth(): Int = AppContextHolder.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = AppContextHolder.getContext().resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = screenHeight()

    @JvmStatic
    fun statusBarHeight(): Int {
        val res = AppContextHolder.getContext().resources
        // The platform's own dimension is looked up by name; an id of 0 means it was not found,
        // and the height is then 0 rather than an exception.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight()

    /**
     * Shows the text as HTML with clickable links.
     */
    @JvmStatic
    fun setLinkText(view: TextView, text: String) {
        view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        // Without this movement method the anchor spans from the HTML are drawn but do not respond
        // to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun bindText(view: TextView, text: String) = setLinkText(view, text)

    @JvmStatic
    fun setWindowColors(activity: Activity, statusBarColor: Int, navigationBarColor: Int) {
        activity.window.statusBarColor = statusBarColor
        activity.window.navigationBarColor = navigationBarColor
    }

    @JvmStatic
    fun adjustWindow(activity: Activity, statusBarColor: Int, navigationBarColor: Int) =
        setWindowColors(activity, statusBarColor, navigationBarColor)

    /**
     * Alpha 0.5 gives 127.5, which rounds to 128; values outside 0..1 are clamped to 0 or 255
     * rather than spilling into the colour bits.
     */
    @JvmStatic
    fun colorWithAlpha(alpha: Float, color: Int): Int =
        ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt().coerceIn(0, 255))

    @JvmStatic
    fun transparent(alpha: Float, color: Int): Int = colorWithAlpha(alpha, color)

    /**
     * A pressed-state ripple for list items.
     */
    @JvmStatic
    fun createItemBackground(): Drawable =
        RippleDrawable(ColorStateList.valueOf(0x33000000), null, ColorDrawable(Color.WHITE))

    /**
     * Each call builds a new drawable, so views never share one ripple's state.
     */
    @JvmStatic
    fun itemBackground(): Drawable = createItemBackground()

    @JvmStatic
    fun itemLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Blinks the view's background between the two colours [repeat] times, then puts the old
     * background back.
     */
    @JvmStatic
    fun createViewBackgroundGuideAnim(view: View, fromColor: Int, toColor: Int, repeat: Int, duration: Int): Animator {
        // Kept before the animator starts because every frame replaces the background with a plain
        // colour.
        val oldBackground = view.background
        return ValueAnimator.ofArgb(fromColor, toColor).apply {
            this.duration = duration.toLong()
            repeatMode = ValueAnimator.REVERSE
            // Each run plays the other way under REVERSE, so repeat 3 gives repeatCount 5, six
            // runs and three blinks ending on fromColor. A repeat of 0 gives -1, which
            // ValueAnimator treats as infinite.
            repeatCount = repeat * 2 - 1
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling the animator also calls onAnimationEnd, so the old background
                    // comes back either way.
                    view.background = oldBackground
                }
            })
        }
    }
}
