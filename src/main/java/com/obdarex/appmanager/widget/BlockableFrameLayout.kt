/*
 * A frame layout that swallows every touch while disabled, so its children cannot be touched.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class BlockableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // A disabled layout consumes all touches without passing them to children
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        return if (!isEnabled) {
            // Returning true marks the event as handled, so neither the children nor the parent
            // see it.
            true
        } else {
            super.dispatchTouchEvent(e)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }
}
