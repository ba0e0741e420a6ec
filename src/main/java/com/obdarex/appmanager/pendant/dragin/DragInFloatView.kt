/*
 * A full-screen overlay window that shows the drag-in grid and a hide-pendant button, fading in on
 * show and fading out before dismissing. A caller forwards drag events to handleTouch. Move events
 * scale and fade each cell and the hide button by their distance from the finger, and track which
 * drop target lies under it, with a haptic tick on each new target. The up event clicks that
 * target and closes the overlay. Target rects are captured once and shifted by topOffset, which is
 * measured after the first layout; handleTouch ignores every event until then.
 */
package com.obdarex.appmanager.pendant.dragin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.GridView
import androidx.core.view.children
import app.animation.AnimationListenerAdapter
import app.log.dp
import app.log.realScreenHeight
import app.log.screenHeight
import app.log.screenWidth
import app.log.statusBarHeight
import com.obdarex.appmanager.pendant.PendantNotifier
import xyz.obdarex.libfloatview.floatview.view.FloatView
import xyz.obdarex.smartdrawer.R
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class DragInFloatView(context: Context) : FloatView(context, false) {

    private lateinit var rootView: View
    private lateinit var dragInContainer: DragInContainerView
    private lateinit var hidePendantView: View
    private lateinit var topShadowView: View
    private val gridView: GridView

    init {
        setContentView(R.layout.float_view_drag_in)
        // Runs once, after the first layout pass. When the content is shorter than the real
        // screen, global rects are shifted down by the status bar height. The listener fires only
        // after construction, so the -1 initializer of topOffset, which runs after this init
        // block, does not overwrite the result.
        getContentView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                getContentView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                topOffset = if (realScreenHeight() > getContentView().height) statusBarHeight() else 0
            }
        })

        dragInContainer = findViewById<DragInContainerView>(R.id.droppableViewContainer)!!
        hidePendantView = findViewById<View>(R.id.hidePendantView)!!
        topShadowView = findViewById<View>(R.id.topShadowView)!!
            .apply {
                layoutParams.height = (statusBarHeight() + 10f.dp + 30.dp) * 2
            }
        hidePendantView.run {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight() + 10f.dp
            setOnClickListener {
                // The service is stopped only when PendantNotifier.showNotification() returns
                // true.
                if (PendantNotifier.showNotification()) {
                    PendantNotifier.stopService()
                }
            }
        }
        // The bottom shadow is hidden when none of the eight slots holds an item.
        if (!DragInPrefs.hasDragInItems()) {
            findViewById<View>(R.id.bottomShadowView)?.visibility = View.GONE
        }
        // Set after DragInContainerView's init has installed the adapter that this setter casts.
        dragInContainer.enterAnimEnable = true
        rootView = findViewById<View>(R.id.dragInRootView)!!
        gridView = dragInContainer.gridView
        setFullScreen(true)

        setSize(screenWidth(), screenHeight())

        // A tap that reaches the content view itself fades out and dismisses, and so does the back
        // key. Focus is requested so the key listener receives the back key, which also needs the
        // focusable window set in initLayoutParams.
        getContentView().apply {
            setOnClickListener {
                fadeOutAndDismiss()
            }
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fadeOutAndDismiss()
                    true
                } else {
                    false
                }
            }
            isFocusable = true
            isFocusableInTouchMode = true // 确保视图能捕获键盘事件
            requestFocus()
        }
    }

    override fun initLayoutParams() = super.initLayoutParams().apply {
        // Infix operators have equal precedence and are evaluated left to right, giving ((flags
        // without NOT_FOCUSABLE) or TRANSLUCENT_STATUS) or TRANSLUCENT_NAVIGATION, so the window
        // is focusable and the back key reaches it.
        flags = flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv() or
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    }

    override fun createLayoutParams() = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    /**
     * super.show() reports whether the window was shown, and the 500ms fade-in runs only in that
     * case.
     */
    override fun show() = super.show().also {
        if (it) {
            rootView.startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 500
            })
        }
    }

    /**
     * Drop targets keyed by their shifted global rect. mutableMapOf keeps insertion order, so the
     * hide button, inserted last, is found first by the lastOrNull lookup when rects overlap.
     */
    private var dropTargets = mutableMapOf<Rect, View>()
    private var topOffset = -1
    private var hoveredView: View? = null

    /**
     * Returns true only for ACTION_UP when a target was hovered. Every other action, and any call
     * made before topOffset is known, returns false. x and y are compared against rects shifted by
     * topOffset.
     */
    fun handleTouch(action: Int, x: Int, y: Int): Boolean {
        if (topOffset < 0) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Targets are collected once, on the first move. Every bound cell qualifies,
                // including empty slots, because EmptySearchItem is non-null data. The registered
                // hit area is the cell's inner itemDragInView, not the whole cell.
                if (dropTargets.isEmpty()) {
                    gridView.children.forEach { itemView ->
                        (itemView as DragInItemView).run {
                            if (canDragIn()) {
                                val itemDragInView = findViewById<View>(R.id.itemDragInView)!!
                                val rect = Rect()
                                itemDragInView.getGlobalVisibleRect(rect)
                                rect.offset(0, topOffset)
                                dropTargets[rect] = itemDragInView
                            }
                        }
                    }
                    dropTargets[Rect().apply {
                        hidePendantView.getGlobalVisibleRect(this)
                        offset(0, topOffset)
                    }] = hidePendantView
                }
                val rect = Rect()
                // Unlike the hit rects, distance is measured from the centre of the whole cell and
                // recomputed on every move, so the visuals follow the finger after the targets are
                // cached. Background alpha ranges from 0.2 to 1.0 and scale from 1.0 to 1.2.
                gridView.children.forEach { itemView ->
                    (itemView as DragInItemView).run {
                        if (canDragIn()) {
                            getGlobalVisibleRect(rect)
                            rect.offset(0, topOffset)
                            val distance = distanceBetween(rect.centerX(), rect.centerY(), x, y)
                            scaleForDistance(0.2f, 1.0f, distance, width).let {
                                setBkgAlpha(it)
                            }
                            scaleForDistance(1.0f, 1.2f, distance, width).let {
                                scaleX = it
                                scaleY = it
                            }
                        }
                    }
                }
                hidePendantView.getGlobalVisibleRect(rect)
                rect.offset(0, topOffset)
                // The hide button uses narrower ranges: alpha from 0.7 to 1.0 and scale from 1.0
                // to 1.1.
                val hidePendantViewDistance = distanceBetween(rect.centerX(), rect.centerY(), x, y)
                hidePendantView.run {
                    scaleForDistance(0.7f, 1.0f, hidePendantViewDistance, width).let {
                        alpha = it
                    }
                    scaleForDistance(1.0f, 1.1f, hidePendantViewDistance, width).let {
                        scaleX = it
                        scaleY = it
                    }
                }

                // The result is null when the finger is over no target, and that clears the hover.
                dropTargets.entries.lastOrNull { // 检测落点所在View
                    it.key.contains(x, y)
                }?.value.let {
                    setHoveredView(it)
                }
            }

            MotionEvent.ACTION_UP -> {
                // performClick fires either the listener bound in DragInItemView.onBindData or the
                // hide button's listener. The overlay closes whether or not anything was hovered.
                hoveredView?.performClick()
                fadeOutAndDismiss()
                return hoveredView != null
            }
        }
        return false
    }

    fun lerpFloat(a: Float, b: Float, t: Float) = a + t * (b - a)
    fun scaleForDistance(min: Float, max: Float, distance: Int, width: Int): Float {
        // Full max value within a third of the width; min beyond 4/3 of it. Example: width 90 and
        // distance 60 give t = 1 - (60-30)/90 ≈ 0.67, so 0.2→1.0 yields about 0.73. Integer
        // division on width/3 truncates.
        val lerp = lerpFloat(min, max, 1 - (distance - width / 3) / width.toFloat())
        // Clamping holds far fingers at min and near ones at max. With width 90 and distance 0, t
        // = 1 - (0 - 30)/90 ≈ 1.33, which is clamped to max.
        return lerp.coerceIn(min, max)
    }

    /**
     * Euclidean distance in pixels, rounded to the nearest integer.
     */
    fun distanceBetween(centerX: Int, centerY: Int, x: Int, y: Int) = sqrt((centerX - x).toDouble().pow(2.0) + (centerY - y).toDouble().pow(2.0)).roundToInt()

    fun fadeOutAndDismiss() {
        // dismiss() runs only when the 200ms fade ends.
        rootView.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 200
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    dismiss()
                }
            })
        })
    }

    @SuppressLint("MissingPermission")
    private fun setHoveredView(view: View?) {
        // Vibrates only when the hover moves to a different non-null target. Moving off every
        // target just clears it without vibrating.
        if (hoveredView == view) {
            return
        }
        hoveredView = view
        if (view != null) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 29 and up uses the predefined click effect, API 26 to 28 a 50ms one-shot at
            // amplitude 30, and older versions the legacy 50ms vibrate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, 30))
            } else {
                vibrator.vibrate(50)
            }
        }
    }
}
