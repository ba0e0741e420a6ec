package positioner

import android.graphics.Point
import android.graphics.Rect
import floatview.FloatViewPositioner
import xyz.obdarex.libfloatview.floatview.view.FloatView
import kotlin.math.max

/**
 * Once the float view settles, slides it to the nearer left or right edge of its drag bounds,
 * inside them vertically.
 */
class EdgeSnapPositioner(private val view: FloatView) : FloatViewPositioner(view) {

    override fun onDismiss() {
        // Posted, so that a move another positioner starts for the same gesture goes first.
        view.getFloatHandler().post { snap() }
    }

    private fun snap() {
        if (!view.isShowing()) {
            return
        }
        val target = snapTarget(dragBounds, viewBounds)
        if (target.x != view.getX() || target.y != view.getY()) {
            view.animateTo(target.x, target.y, 200)
        }
    }

    companion object {
        /**
         * The place at the edge nearer to the view's centre, e.g. a 100 px view centred at x 300
         * in bounds 0..1080 goes to x 0; centred at x 700 it goes to x 980.
         */
        @JvmStatic
        fun snapTarget(drag: Rect, view: Rect): Point {
            val x = if (view.centerX() < drag.centerX()) drag.left else drag.right - view.width()
            val y = view.top.coerceIn(drag.top, max(drag.top, drag.bottom - view.height()))
            return Point(x, y)
        }
    }
}
