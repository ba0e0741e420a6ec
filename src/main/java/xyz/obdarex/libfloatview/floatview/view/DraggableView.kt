package xyz.obdarex.libfloatview.floatview.view

import android.view.View

/**
 * A float view that is dragged inside a container view rather than over the whole screen;
 * FloatViewPositioner then bounds it by that container.
 */
interface DraggableView {

    fun getDragContainer(): View?
}
