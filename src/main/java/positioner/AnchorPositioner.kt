package positioner

import xyz.obdarex.libfloatview.floatview.view.FloatView

/**
 * A FreePositioner that also keeps the view's anchor, its side of the screen and its height as
 * a share of the bounds, and puts it back there when the screen turns.
 */
class AnchorPositioner(view: FloatView) : FreePositioner(view) {
    private var anchorRight = true
    private var anchorY = 0.5f

    override fun onDismiss() {
        val drag = dragBounds
        val bounds = viewBounds
        anchorRight = bounds.centerX() >= drag.centerX()
        if (drag.height() > 0) {
            anchorY = (bounds.centerY() - drag.top) / drag.height().toFloat()
        }
        super.onDismiss()
    }

    override fun onPositionChanged(position: Int) {
        // Posted, so the bounds are read once the new screen size applies.
        view.getFloatHandler().post {
            if (view.isShowing()) {
                val drag = dragBounds
                val w = view.getViewWidth()
                val h = view.getViewHeight()
                val x = if (anchorRight) drag.right - w else drag.left
                val y = (drag.top + anchorY * drag.height() - h / 2f).toInt()
                // setLocation ends in onDismiss, which keeps the view inside the bounds.
                view.setLocation(x, y)
            }
        }
    }
}
