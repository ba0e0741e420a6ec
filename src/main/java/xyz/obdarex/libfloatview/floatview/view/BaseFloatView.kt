/*
 * Hosts a draggable floating view: a private FrameLayout root wraps one content view, turns touch
 * gestures past the touch slop into position changes, and leaves subclasses to apply position and
 * size and to compute offsets. Registered FloatViewPositioner controllers hear about drag start
 * and end, each touch event, finished moves and orientation changes. show and hide gate on canShow
 * and canHide, track the attached flag and register or remove the configuration callback.
 * animateToPosition tweens position and size with a ValueAnimator, one animation at a time unless
 * forced.
 */
package xyz.obdarex.libfloatview.floatview.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import floatview.FloatViewPositioner
import java.util.LinkedList

abstract class BaseFloatView(context: Context) {

    /**
     * Called from the animator's end callback in animateToPosition, before the action controllers
     * are updated.
     */
    interface MoveListener {

        fun onMoveEnd()
    }

    /**
     * Gets onShow and onHide from show() and hide(), onLayout once after the root's first global
     * layout, and onStateChanged(true) on a touch down and false when that gesture ends, while
     * drag handling is active.
     */
    interface OnStateListener {

        fun onShow()

        fun onHide()

        /**
         * The view was released for good (FloatView.release).
         */
        fun onRemove()

        fun onLayout() {}

        fun onStateChanged(touching: Boolean)
    }

    /**
     * Root container that turns touches into drags; it reads the outer class's state and calls its
     * abstract position methods.
     */
    private inner class RootLayout(context: Context) :
        FrameLayout(context) {

        /**
         * Raw screen coordinates of the down event; offsets during the gesture are measured from
         * them.
         */
        var startX = 0f
        var startY = 0f
        /**
         * Float view position when the finger went down; each new position is this plus the
         * computed offset.
         */
        var originX = 0
        var originY = 0
        var downTime = 0f
        var inDragMode = false

        private val mLocalReceiver: BroadcastReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action

            }
        }

        /**
         * Posted after inDragMode becomes true, so controllers get true here; notifyDragEnd is
         * posted after the flag is cleared and passes false. Both read the flag when the post
         * runs.
         */
        private fun notifyDragStart() {
            for (a in actionControllers) {
                a.setVisible(inDragMode)
            }
        }

        private fun notifyDragEnd() {
            for (a in actionControllers) {
                a.setVisible(inDragMode)
            }
        }

        /**
         * Set when a down lands on an excluded view; the rest of that gesture goes to the children
         * without dragging until up or cancel.
         */
        var disableDragUntilUp = false

        private fun registerLocalReceiver() {
            context.registerReceiver(mLocalReceiver, IntentFilter())
        }

        private fun unregisterLocalReceiver() {
            context.unregisterReceiver(mLocalReceiver)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            registerLocalReceiver()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            unregisterLocalReceiver()
        }

        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            logEvent("event:${event?.keyCode}")
            return super.dispatchKeyEvent(event)
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // With touchEnabled set, dragging is off and events reach the children unchanged.
            if (touchEnabled) {
                return super.dispatchTouchEvent(ev)
            }
            if (disableDragUntilUp) {
                if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP) {
                    disableDragUntilUp = false
                    stateListener?.onStateChanged(false)
                }
                return super.dispatchTouchEvent(ev)
            }
            logEvent("x:${ev.rawX}, y:${ev.rawY}")
            // 记录原始 action，开始拖动时 ev 会被改为 ACTION_CANCEL
            val action = ev.action
            var isEvent = false
            // Down records the start point and origin, reports touching, then checks the excluded
            // views.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                startX = ev.rawX
                startY = ev.rawY
                originX = getPositionX()
                originY = getPositionY()
                downTime = System.currentTimeMillis().toFloat()
                stateListener?.onStateChanged(true)
                val globalV = Rect()
                for (view in excludedViews) {
                    view.getGlobalVisibleRect(globalV)
                    // The global rect is shifted by the float view's position so it can be
                    // compared with the raw screen coordinates of the touch.
                    globalV.offset(originX, originY)
                    if (globalV.contains(startX.toInt(), startY.toInt())) {
                        disableDragUntilUp = true
                        return super.dispatchTouchEvent(ev)
                    }
                }
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val offX = computeOffsetX(startX, ev.rawX)
                val offY = computeOffsetY(startY, ev.rawY)
                // Dragging starts only once either offset exceeds the touch slop; with a slop of
                // 24 px, a 30 px move in x starts it. Children get this event once as
                // ACTION_CANCEL, so they drop pressed state and do not treat the gesture as a
                // click.
                if (!inDragMode && (Math.abs(offX) > touchSlop || Math.abs(offY) > touchSlop)) {
                    inDragMode = true
                    ev.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(ev)
                    post { notifyDragStart() }
                }
                if (inDragMode) {
                    applyPosition(offX.toInt() + originX, offY.toInt() + originY)
                }
                // While dragging, moves are consumed and not passed on to the children.
                isEvent = inDragMode
            } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                // The final position is applied and controllers updated before the flag is
                // cleared, so the posted notifyDragEnd sees false.
                if (inDragMode) {
                    val offX = computeOffsetX(startX, ev.rawX)
                    val offY = computeOffsetY(startY, ev.rawY)
                    applyPosition(offX.toInt() + originX, offY.toInt() + originY)
                    notifyActionsUpdate()
                    inDragMode = false
                    post { notifyDragEnd() }
                    isEvent = true
                }
                // Reported even when no drag happened, ending the touching state set on down.
                stateListener?.onStateChanged(false)
            }

            // Controllers get the action recorded before it may have been rewritten to
            // ACTION_CANCEL.
            for (a in actionControllers) {
                a.onMove(action, inDragMode, ev.rawX, ev.rawY)
            }

            return isEvent || super.dispatchTouchEvent(ev)
        }
    }

    /**
     * 屏幕方向变化时通知各 actionController
     */
    private val configListener: ComponentCallbacks = object : ComponentCallbacks {

        // Compares with the orientation read in show(); the stored value is updated first and
        // controllers are notified only on a real change.
        override fun onConfigurationChanged(newConfig: Configuration) {
            if (newConfig.orientation != orientation) {
                orientation = newConfig.orientation
                for (a in actionControllers) {
                    a.onPositionChanged(orientation)
                }
            }
        }

        override fun onLowMemory() {
            // ignore
        }
    }

    /**
     * Ordered list kept free of duplicates by addAction; every drag, move and update notification
     * walks it.
     */
    val actionControllers: MutableList<FloatViewPositioner> = LinkedList()
    private val excludedViews: MutableList<View> = LinkedList()
    private val rootLayout: RootLayout = RootLayout(context)
    val context: Context
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Device-scaled distance in pixels a finger must travel before a move counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var touchEnabled = false
    private var attached = false
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private var contentView: View? = null
    private var stateListener: OnStateListener? = null
    /**
     * Guards the one-time onLayout report from the global layout listener.
     */
    private var layoutDone = false
    /**
     * True from start to end of an animateToPosition animation; blocks new unforced animations.
     */
    private var animating = false

    init {
        this.context = context
        rootLayout.isClickable = true
        rootLayout.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout, so later layouts never
                    // reach onLayout.
                    rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (layoutDone) {
                        return
                    }
                    layoutDone = true
                    stateListener?.onLayout()
                }
            })
    }

    /**
     * Called by animation frames with interpolated width and height.
     */
    protected abstract fun applySize(w: Int, h: Int)

    open fun getRootContainer(): ViewGroup {
        return rootLayout
    }

    /**
     * Instant move: sets the position, then lets controllers refresh, as at the end of a drag.
     */
    fun moveTo(x: Int, y: Int) {
        applyPosition(x, y)
        notifyActionsUpdate()
    }

    fun setTouchEnabled(enable: Boolean) {
        touchEnabled = enable
    }

    protected abstract fun applyPosition(x: Int, y: Int)

    abstract fun getPositionX(): Int

    abstract fun getPositionY(): Int

    /**
     * Measured size is 0 until the root has been measured, so a size animation started earlier
     * tweens from 0.
     */
    open fun getViewWidth(): Int {
        return rootLayout.measuredWidth
    }

    open fun getViewHeight(): Int {
        return rootLayout.measuredHeight
    }

    /**
     * @return true when the view was shown by this call
     */
    open fun show(): Boolean {
        // The current orientation is stored before the callback is registered, so the first change
        // is compared against the real starting value.
        if (canShow()) {
            attached = true
            orientation = context.resources.configuration.orientation
            context.applicationContext.registerComponentCallbacks(configListener)
            stateListener?.onShow()
            return true
        }
        return false
    }

    fun hide() {
        if (canHide()) {
            attached = false
            stateListener?.onHide()
            // Any exception from unregistering is discarded so hide still completes.
            try {
                context.applicationContext.unregisterComponentCallbacks(configListener)
            } catch (e: Exception) {
            }
        }
    }

    fun isAttached(): Boolean {
        return attached
    }

    fun onEnter() {}

    fun onExit() {}

    fun isDraggable(): Boolean {
        return true
    }

    abstract fun canShow(): Boolean

    abstract fun canHide(): Boolean

    /**
     * Requires a non-null view set through setContentView or setContentLayout; otherwise the !!
     * throws NullPointerException.
     */
    fun getContentView(): View = contentView!!

    fun findView(id: Int): View? {
        return contentView?.findViewById(id)
    }

    fun setShowListener(listener: OnStateListener?) {
        this.stateListener = listener
    }

    abstract fun computeOffsetX(sx: Float, ex: Float): Float

    abstract fun computeOffsetY(sy: Float, ey: Float): Float

    /**
     * Null is ignored and a controller already in the list is not added twice.
     */
    fun addAction(actionController: FloatViewPositioner?) {
        if (actionController == null) {
            return
        }
        if (!actionControllers.contains(actionController)) {
            actionControllers.add(actionController)
        }
    }

    fun removeAction(actionController: FloatViewPositioner?) {
        if (actionController == null) {
            return
        }
        if (actionControllers.contains(actionController)) {
            actionControllers.remove(actionController)
        }
    }

    fun notifyActionsUpdate() {
        for (a in actionControllers) {
            a.onDismiss()
        }
    }

    fun notifyActionsShow() {
        for (a in actionControllers) {
            a.hide()
        }
    }

    private fun notifyActionsLayout() {
        for (a in actionControllers) {
            a.onShow()
        }
    }

    /**
     * Posting to the root delays the controllers' onShow to a later main-thread message, after
     * work already queued on the view.
     */
    fun postActionsLayout() {
        rootLayout.post { notifyActionsLayout() }
    }

    /**
     * Inflated with no parent, so the root's layout params come from createLayoutParams rather
     * than the layout file.
     */
    fun setContentLayout(layoutRes: Int) {
        setContentView(
            LayoutInflater.from(context)
                .inflate(layoutRes, null)
        )
    }

    /**
     * The previous content is removed first so the root holds only the newest content view.
     */
    fun setContentView(v: View?) {
        contentView?.let { rootLayout.removeView(it) }
        contentView = v
        attachContent()
    }

    /**
     * contentView添加到rootLayout之前调用该方法，并添加对应参数
     */
    open fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun attachContent() {
        addContentToRoot()
    }

    fun addContentToRoot() {
        rootLayout.addView(contentView, createLayoutParams())
    }

    /**
     * 对rootLayout执行动画移动到指定位置
     * @param x 动画终点x，-10代表不动
     * @param y 动画终点y，-10代表不动
     * @param duration 时长ms
     */
    fun moveAnimated(x: Int, y: Int, duration: Long) {
        // Passing -10 for width and height keeps the size unchanged; without force the call is
        // dropped while another animation runs.
        animateToPosition(x, y, -10, -10, duration, false, null)
    }

    /**
     * 对rootLayout执行动画移动到指定位置
     * @param x 动画终点x，-10代表不动
     * @param y 动画终点y，-10代表不动
     * @param duration 时长ms
     */
    fun moveAnimatedWithListener(x: Int, y: Int, duration: Long, listener: MoveListener?) {
        animateToPosition(x, y, -10, -10, duration, false, listener)
    }

    /**
     * An x, y, w or h of -10 leaves that value at its start. Returns without effect when not
     * attached, or when an animation is running and force is false; force starts a new one anyway.
     */
    fun animateToPosition(
        x: Int,
        y: Int,
        w: Int,
        h: Int,
        duration: Long,
        force: Boolean,
        listener: MoveListener?,
    ) {
        if (!isAttached()) {
            return
        }
        if (!force && animating) {
            return
        }
        // Start values are captured once here; each frame interpolates from them.
        val startX = getPositionX()
        val startY = getPositionY()
        val startW = getViewWidth()
        val startH = getViewHeight()
        val ease = ValueAnimator.ofFloat(0f, 1f)
        ease.duration = duration
        ease.addUpdateListener { a ->
            applyAnimationFrame(
                x,
                startX,
                this,
                y,
                startY,
                w,
                startW,
                h,
                startH,
                a,
            )
        }
        ease.addListener(object : AnimatorListenerAdapter() {

            // Clears the busy flag before the listener runs, so the listener can start another
            // animation.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                listener?.onMoveEnd()
                notifyActionsUpdate()
            }
        })

        animating = true
        ease.start()
    }

    fun logEvent(msg: String?) {}

    companion object {

        /**
         * Each frame gets percent from 0 to 1. Width example: startW 100, endW 200 at percent 0.25
         * gives 100 + 100 * 0.25 = 125.
         */
        private fun applyAnimationFrame(
            endX: Int,
            startX: Int,
            view: BaseFloatView,
            endY: Int,
            startY: Int,
            endW: Int,
            startW: Int,
            endH: Int,
            startH: Int,
            animation: ValueAnimator,
        ) {
            try {
                val percent = animation.animatedValue as Float
                var currentX = startX
                var currentY = startY
                var currentW = startW
                var currentH = startH
                // -10 is the keep-as-is marker, so a real target of -10 cannot be requested.
                // Position uses the subclass offset; if computeOffsetX returned end minus start,
                // 100 to 300 at percent 0.5 gives 100 + 0.5 * 200 = 200.
                if (endX != -10) {
                    currentX = (startX + percent * view.computeOffsetX(
                        startX.toFloat(),
                        endX.toFloat(),
                    )).toInt()
                }
                if (endY != -10) {
                    currentY = (startY + percent * view.computeOffsetY(
                        startY.toFloat(),
                        endY.toFloat(),
                    )).toInt()
                }
                if (endW != -10) {
                    currentW = (startW + (endW - startW) * percent).toInt()
                }
                if (endH != -10) {
                    currentH = (startH + (endH - startH) * percent).toInt()
                }
                // Position and size are applied only once they differ from the start, so a frame
                // at percent 0 changes nothing.
                if (startX != currentX || startY != currentY) {
                    view.applyPosition(currentX, currentY)
                }
                if (startW != currentW || startH != currentH) {
                    view.applySize(currentW, currentH)
                }
            } catch (e: Exception) {
                // A failing frame is printed and skipped; the animation keeps running.
                e.printStackTrace()
            }
        }
    }
}
