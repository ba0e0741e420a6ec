package positioner

import android.graphics.Point
import android.graphics.Rect
import floatview.FloatViewPositioner
import xyz.obdarex.libfloatview.floatview.view.FloatView
import kotlin.math.max

/**
 * Leaves the float view where it settles, only pulling it back inside its drag bounds.
 */
open class FreePositioner(protected val view: FloatView) : FloatViewPositioner(view) {

    override fun onDismiss() {
        view.getFloatHandler().post { moveInside() }
    }

    protected fun moveInside() {
        if (!view.isShowing()) {
            return
        }
        val target = clampInto(dragBounds, viewBounds)
        if (target.x != view.getX() || target.y != view.getY()) {
            view.animateTo(target.x, target.y, 200)
        }
    }

    companion object {
        /**
         * The nearest place where the view lies wholly inside the bounds (its top left corner
         * where it is larger than them).
         */
        @JvmStatic
        fun clampInto(drag: Rect, view: Rect): Point {
            val x = view.left.coerceIn(drag.left, max(drag.left, drag.right - view.width()))
            val y = view.top.coerceIn(drag.top, max(drag.top, drag.bottom - view.height()))
            return Point(x, y)
        }
    }
}
