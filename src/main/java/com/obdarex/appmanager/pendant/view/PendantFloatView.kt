/*
 * Puts a PendantView into a floating window and turns screen, theme, size and location messages
 * from MessageCenter into show, hide, theme and sizing calls. Taps open T9PanelActivity and long
 * presses open PendantActivity. Positioners are added in init: edge snapping, a location re-check
 * one second after each show, and drag tracking that opens a DragInFloatView. show() later adds an
 * anchor or free positioner. setVisibleAnimated fades the root layout's alpha over 200 ms in
 * either direction, and release() cancels any fade and unregisters from MessageCenter.
 */
package com.obdarex.appmanager.pendant.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup

import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.pendant.PendantActivity
import com.obdarex.appmanager.pendant.dragin.DragInFloatView
import com.obdarex.appmanager.pendant.themes.PendantTheme
import com.obdarex.appmanager.t9.T9PanelActivity

import app.analytics.AnalyticsReporter
import app.log.DensityUtils
import app.log.Logger
import appcontext.AppContextHolder
import settings.PendantSettings
import positioner.AnchorPositioner
import positioner.EdgeSnapPositioner
import positioner.FreePositioner

import floatview.FloatViewPositioner

import kotlin.math.abs

import xyz.obdarex.libfloatview.floatview.view.FloatView

class PendantFloatView constructor(context: Context) : FloatView(context) {

    private val pendantView = PendantView(context)

    /**
     * A non-null dragPoint stops setVisibleAnimated(false) from starting the fade-out.
     */
    private var dragPoint: Point? = null
    /**
     * Each animator is non-null only while its fade runs, which keeps a second fade in the same
     * direction from starting.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * Holds the positioner that resetAnchorController installed, so it can be removed before its
     * replacement is added.
     */
    private var locationListener: FloatViewPositioner? = null

    private val messageReceiver = object : MessageCenter.MessageListener {
        override fun onMessage(msg: String, bundle: Bundle?) {
            if (TextUtils.isEmpty(msg)) {
                return
            }
            Logger.info("onReceive : " + msg)
            when (msg) {
                Intent.ACTION_SCREEN_OFF -> {
                    hide()
                }
                Intent.ACTION_USER_PRESENT -> {
                    // The pendant reappears 1000 ms after the user unlocks the device, posted on
                    // the float handler.
                    getFloatHandler().postDelayed({ show() }, 1000)
                }
                "ACTION_FLOAT_ADJUST_LOCATION" -> {
                    // The positioner added in init also sends this action, so each show leads back
                    // here a second later.
                    updateLocation()
                }
                "ACTION_ANCHOR_CONTROLLER_CHANGED" -> {
                    resetAnchorController()
                }
                "ACTION_THEME_CHANGED" -> {
                    applyTheme(PendantSettings.currentTheme())
                }
                "ACTION_FLOAT_VIEW_SIZE_CHANGED" -> {
                    updateViewSize()
                }
            }
        }
    }

    init {
        pendantView.setOnClickListener {
            AnalyticsReporter.reportPendant("on_click")
            AppContextHolder.startActivity(Intent(AppContextHolder.context(), T9PanelActivity::class.java))
        }
        pendantView.setOnLongClickListener {
            AnalyticsReporter.reportPendant("on_long_click")
            AppContextHolder.startActivity(Intent(AppContextHolder.context(), PendantActivity::class.java))
            return@setOnLongClickListener true
        }
        pendantView.pendantEngine.setAnimEventListener { event, anim -> onAnimEvent(event, anim) }

        setContentView(pendantView)

        // Every time the window is shown, this reports it to analytics and broadcasts
        // ACTION_FLOAT_SHOW.
        setStateListener(ShowEventListener())

        addPositioner(EdgeSnapPositioner(this))
        addPositioner(object : FloatViewPositioner(this) {
            private val adjustRunnable = Runnable { adjustLocation() }

            private fun adjustLocation() {
                MessageCenter.sendMessage("ACTION_FLOAT_ADJUST_LOCATION")
            }

            override fun onShow() {
                super.onShow()
                // Removing the pending runnable first keeps only one adjustment queued when show
                // happens several times within a second.
                this@PendantFloatView.getFloatHandler().removeCallbacks(adjustRunnable)
                this@PendantFloatView.getFloatHandler().postDelayed(adjustRunnable, 1000)
            }
        })//显示后延迟校正位置，保证悬浮球一定能回到屏幕内
        addPositioner(object : FloatViewPositioner(this) {
            private var startX = 0f
            private var startY = 0f
            private var startLeft = 0
            private var startTop = 0
            private var dragging = false
            private var dragInView: DragInFloatView? = null
            // Tracks one touch gesture: ACTION_DOWN records the start point and window position
            // and drops any overlay from an earlier gesture.
            override fun onMove(event: Int, isPressed: Boolean, eventX: Float, eventY: Float) {
                if (event == MotionEvent.ACTION_DOWN) {
                    startX = eventX
                    startY = eventY
                    startLeft = this@PendantFloatView.getX()
                    startTop = this@PendantFloatView.getY()
                    dragging = false
                    // The overlay of an earlier drag is gone; this gesture is not forwarded to it.
                    dragInView = null
                } else if (!dragging && isPressed && event == MotionEvent.ACTION_MOVE) {
                    val deltaX = abs(eventX - startX)
                    val deltaY = abs(eventY - startY)
                    // The drag starts once either axis moves more than 30 units while pressed. For
                    // example, a press at (100,100) moving to (120,135) gives deltaY 35, so the
                    // overlay is shown. It is shown at most once per gesture because dragging
                    // stays true until the next ACTION_DOWN.
                    if (deltaX > 30 || deltaY > 30) {
                        dragging = true
                        dragInView = DragInFloatView(context)
                        dragInView!!.show()
                    }
                }
                // After the overlay exists, every event in the gesture is passed to it, including
                // the move that created it. When it reports the touch as handled, the pendant
                // slides back over 200 ms to where it was at ACTION_DOWN.
                val view = dragInView
                if (view != null && view.handleTouch(event, eventX.toInt(), eventY.toInt())) {
                    this@PendantFloatView.animateTo(startLeft, startTop, 200)
                }
            }
        })//自定义移动控制器，拖动超过一定距离时显示DragInFloatView
        // These six actions are the only messages messageReceiver handles.
        MessageCenter.register(messageReceiver, listOf<String>(Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_USER_PRESENT,
                "ACTION_ANCHOR_CONTROLLER_CHANGED",
                "ACTION_FLOAT_VIEW_SIZE_CHANGED",
                "ACTION_FLOAT_ADJUST_LOCATION",
                "ACTION_THEME_CHANGED"))
    }

    private fun onAnimEvent(event: PendantTheme.AnimEvent, anim: PendantTheme.Anim) {
        var currentTime = System.currentTimeMillis()
        // lastAnimTime is stamped at most once per 2000 ms. For example, from 0 the first event
        // stores the current time, and an event 1500 ms later leaves it unchanged.
        if (lastAnimTime + 1000 * 2 < currentTime) {
            lastAnimTime = currentTime
        }
    }

    private var lastAnimTime = 0L
    /**
     * 取消正在执行的隐藏动画，主要应用于隐藏动画还没执行完毕期间界面就再次显示的情况下
     */
    private fun cancelHideAnimation() {
        if (hideAnimator != null) {
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, which
            // would otherwise pause the engine and hide the window. Alpha is reset because the
            // fade may have stopped partway.
            hideAnimator!!.removeAllListeners()
            hideAnimator!!.cancel()
            hideAnimator = null
            getRootLayout().alpha = 1.0f
        }
    }

    /**
     * Overridden only to make the root layout public.
     */
    public override fun getRootLayout(): ViewGroup {
        return super.getRootLayout()
    }

    /**
     * This is the last requested state, not whether the window is on screen. It starts true, so
     * the first setVisibleAnimated(true) returns at once.
     */
    private var visible = true
    public fun setVisibleAnimated(visible: Boolean) {
        if (this.visible == visible) {
            return
        }
        this.visible = visible
        if (visible) {
            cancelHideAnimation()
            // If the window is already showing, the request only cancels a pending fade-out and
            // alpha goes back to 1.
            if (!isShowing()) {
                super.show()
                if (showAnimator == null) {
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.addUpdateListener { animation -> getRootLayout().alpha = (animation.animatedValue as Float) }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            showAnimator = null
                            // The loop animation starts only after the fade-in finishes.
                            pendantView.playLoop()
                        }
                    })
                    animator.setDuration(200L)
                    animator.start()
                    showAnimator = animator
                }
            }
        } else {
            // The state is already stored as hidden here even when the fade is skipped because one
            // is running or dragPoint is set.
            if (hideAnimator == null && dragPoint == null) {
                val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
                animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation -> getRootLayout().alpha = (animation.animatedValue as Float) })
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        hideAnimator = null
                        pendantView.pauseAnimation()
                        // This calls FloatView's hide, because this class does not override it.
                        hide()
                    }
                })
                animator.setDuration(200L)
                animator.start()
                hideAnimator = animator
            }
        }
    }


    fun applyTheme(theme: PendantTheme?) {
        if (theme == null) {
            return
        }
        pendantView.theme = theme
    }

    fun resetAnchorController() {
        if (locationListener != null) {
            removePositioner(locationListener!!)
            locationListener = null
        }
        // A custom theme gets an AnchorPositioner and any other theme gets a FreePositioner. The
        // location is then recomputed right away with the new one.
        var controller = if ((PendantSettings.isCustomTheme())) {
            AnchorPositioner(this)
        } else {
            FreePositioner(this)
        }
        locationListener = controller
        addPositioner(controller)
        updateLocation()
    }

    fun updateViewSize() {
        val windowSize = PendantSettings.windowSize()
        // The height is the dp window size in pixels, and the width scales it by the theme ratio
        // and is truncated. For example, 150 px with ratio 1.2 gives 180 x 150. With no theme the
        // ratio is 1, so the view is square.
        val px = DensityUtils.toPx(windowSize)
        val theme: PendantTheme? = pendantView.theme
        val ratio = theme?.width_height_ratio ?: 1f
        val viewWidth = (ratio * px).toInt()
        setSize(viewWidth, px)
    }

    override fun show(): Boolean {
        cancelHideAnimation()
        val shown = super.show()
        // The theme is applied before sizing because updateViewSize reads its width/height ratio.
        applyTheme(PendantSettings.currentTheme())
        pendantView.playEvent("enter")
        updateViewSize()
        // This starts at the right screen edge, halfway down. The delayed location message from
        // the init positioner then corrects the position.
        setLocation(DensityUtils.screenWidth(), DensityUtils.screenHeight() / 2)
        resetAnchorController()
        pendantView.playLoop()
        return shown
    }

    override fun release() {
        super.release()
        // Cancelling after super.release() stops a running fade from calling hide on a released
        // window.
        cancelHideAnimation()
        MessageCenter.unregister(messageReceiver)
        pendantView.release()
    }

    companion object
}
