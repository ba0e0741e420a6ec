package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Hosts one scrollable child inside a ViewPager2: the child keeps a drag while it can still scroll
 * that way, otherwise the pager takes it.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val childView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2
        get() {
            // Must sit inside a ViewPager2; reaching a parent that isn't a View throws.
            var v: View = parent as View
            while (v !is ViewPager2)
            {
                v = v.parent as View
            }
            return v
        }

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    // When true, the child is checked for scrolling along the parent's orientation
    val useParentOrientation = true

    private val parentViewPagerOrientation: Int
        get() = parentViewPager.orientation

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Content scrolls against the finger: a drag right (delta > 0) asks whether the child can
        // scroll toward its start (-1).
        val direction = -delta.sign.toInt()
        when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation constants.
            0 -> return childView?.canScrollHorizontally(direction) ?: false
            1 -> return childView?.canScrollVertically(direction) ?: false
        }

        return false
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val orientation = parentViewPagerOrientation

        // Early return if child can't scroll in the checked direction
        val childOrientation = if (useParentOrientation) orientation else if (orientation == ViewPager2.ORIENTATION_VERTICAL) ViewPager2.ORIENTATION_HORIZONTAL else ViewPager2.ORIENTATION_VERTICAL
        // A child that cannot scroll either way never blocks the pager.
        if (!canChildScroll(childOrientation, -1f) && !canChildScroll(childOrientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Save initial touch coordinates
            initialX = ev.x
            initialY = ev.y
            // Claims the gesture on down so the pager can't intercept before the direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

            // Determine vertical and horizontal scroll distances
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f
            // Below touch slop the claim made on down stays in force.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        // This view never intercepts itself; it only steers its parents.
        return super.onInterceptTouchEvent(ev)
    }
}
