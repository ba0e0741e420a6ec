package xyz.obdarex.libfloatview.floatview.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import floatview.FloatViewPositioner

/**
 * A BaseFloatView in its own overlay window, added to and removed from the WindowManager (the
 * overlay permission is needed). Positions are the window's x and y from the screen's top left
 * corner.
 *
 * @param draggable false lets every touch through to the content, with no dragging
 */
open class FloatView @JvmOverloads constructor(context: Context, draggable: Boolean = true) :
    BaseFloatView(context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams: WindowManager.LayoutParams by lazy { initLayoutParams() }
    private var listener: OnStateListener? = null

    init {
        setTouchEnabled(!draggable)
    }

    open fun initLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // The overlay never takes the keyboard focus from the app below it.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        format = PixelFormat.TRANSLUCENT
        gravity = Gravity.TOP or Gravity.START
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun setContentView(@LayoutRes layoutRes: Int) = setContentLayout(layoutRes)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T? = findView(id) as T?

    /**
     * A full-screen window covers the status bar too and starts at the screen's corner.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val inScreen = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        layoutParams.flags = if (fullScreen) {
            layoutParams.flags or inScreen
        } else {
            layoutParams.flags and inScreen.inv()
        }
        val size = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = size
        layoutParams.height = size
        if (fullScreen) {
            layoutParams.x = 0
            layoutParams.y = 0
        }
        updateWindow()
    }

    fun setSize(w: Int, h: Int) = applySize(w, h)

    fun setLocation(x: Int, y: Int) = moveTo(x, y)

    fun getX(): Int = getPositionX()

    fun getY(): Int = getPositionY()

    fun animateTo(x: Int, y: Int, duration: Long) = moveAnimated(x, y, duration)

    open fun getRootLayout(): ViewGroup = getRootContainer()

    fun isShowing(): Boolean = isAttached()

    fun getFloatHandler(): Handler = handler

    fun setStateListener(listener: OnStateListener?) {
        this.listener = listener
        setShowListener(listener)
    }

    fun addPositioner(positioner: FloatViewPositioner) = addAction(positioner)

    fun removePositioner(positioner: FloatViewPositioner) = removeAction(positioner)

    /**
     * Lets every positioner place the view again, as at the end of a move.
     */
    fun updateLocation() = notifyActionsUpdate()

    override fun show(): Boolean = super.show().also {
        // Positioners learn of the show once the window has been laid out.
        if (it) postActionsLayout()
    }

    /**
     * Removes the window and releases the view; it is not shown again.
     */
    fun dismiss() = release()

    open fun release() {
        hide()
        handler.removeCallbacksAndMessages(null)
        listener?.onRemove()
    }

    override fun canShow(): Boolean {
        if (isAttached()) {
            return false
        }
        return try {
            windowManager.addView(getRootContainer(), layoutParams)
            true
        } catch (e: Exception) {
            // No overlay permission, or no window token: the view stays hidden.
            e.printStackTrace()
            false
        }
    }

    override fun canHide(): Boolean {
        if (!isAttached()) {
            return false
        }
        try {
            windowManager.removeViewImmediate(getRootContainer())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun applySize(w: Int, h: Int) {
        layoutParams.width = w
        layoutParams.height = h
        updateWindow()
    }

    override fun applyPosition(x: Int, y: Int) {
        layoutParams.x = x
        layoutParams.y = y
        updateWindow()
    }

    override fun getPositionX(): Int = layoutParams.x

    override fun getPositionY(): Int = layoutParams.y

    /**
     * A size set through setSize counts before the first measure.
     */
    override fun getViewWidth(): Int = if (layoutParams.width > 0) layoutParams.width else super.getViewWidth()

    override fun getViewHeight(): Int = if (layoutParams.height > 0) layoutParams.height else super.getViewHeight()

    override fun computeOffsetX(sx: Float, ex: Float): Float = ex - sx

    override fun computeOffsetY(sy: Float, ey: Float): Float = ey - sy

    private fun updateWindow() {
        if (isAttached()) {
            windowManager.updateViewLayout(getRootContainer(), layoutParams)
        }
    }
}
