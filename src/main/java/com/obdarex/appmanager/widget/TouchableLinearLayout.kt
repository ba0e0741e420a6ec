package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that keeps touches from its children while disabled, as the theme editors'
 * edit container does during preview.
 */
class TouchableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While disabled no touch reaches the children; the event is left to the parents.
        return isEnabled && super.dispatchTouchEvent(ev)
    }
}
