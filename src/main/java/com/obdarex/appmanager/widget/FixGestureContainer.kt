/*
 * Stops the main pager from scrolling while a touch gesture is in progress inside this container.
 * It does this by writing false to the activity's MainViewModel live data on down and move events,
 * and true on up and cancel. The event itself is still dispatched to the children as usual.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.obdarex.appmanager.t9.MainViewModel
import com.obdarex.appmanager.t9.T9PanelActivity

class FixGestureContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val mainViewModel: MainViewModel by lazy {
        // The lazy cast runs only after the T9PanelActivity check has passed, and it yields the
        // view model scoped to that activity.
        ViewModelProvider(context as ComponentActivity).get(MainViewModel::class.java)
    }

    private fun setViewPagerEnable(isEnable: Boolean) {
        if (context is T9PanelActivity) {
            // LiveData value writes must happen on the main thread, which holds here because touch
            // dispatch runs there.
            mainViewModel.mainScrollEnableLiveData.value = isEnable
        }
    }

    // Lock the main pager's scrolling while a gesture runs inside this container
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // Only these exact actions match, so pointer-down and pointer-up events from extra fingers
        // leave the flag unchanged.
        if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
            setViewPagerEnable(false)
        } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            setViewPagerEnable(true)
        }
        return super.dispatchTouchEvent(e)
    }
}
