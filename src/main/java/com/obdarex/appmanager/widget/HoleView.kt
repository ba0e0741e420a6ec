/*
 * Draws a background drawable inside the padded content area and then clears a rounded rectangle
 * out of it, leaving a transparent hole. The content bounds are recomputed from the padding and
 * size whenever either changes, and are passed to the drawable. onDraw draws the drawable and the
 * cleared shape into one offscreen layer, so the clear affects only that layer's pixels. The hole
 * is the rect set through setHoleRect, or the whole content area when none is set, with corners
 * rounded by holeRadius.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout

import xyz.obdarex.smartdrawer.R

class HoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val holePaint = Paint()
    private var holeRadius: Float = 0f
    private var holeRect: RectF? = null
    private var holeBackground: Drawable? = null
    private val contentBounds = Rect()
    private val tempRect = RectF()

    /**
     * Copies the int edges into the given RectF and returns that same object, so no new RectF is
     * created.
     */
    private fun toRectF(src: Rect, rect: RectF): RectF {
        rect.left = src.left.toFloat()
        rect.top = src.top.toFloat()
        rect.right = src.right.toFloat()
        rect.bottom = src.bottom.toFloat()
        return rect
    }

    init {
        // ViewGroups skip onDraw by default, so without this the hole would never be drawn.
        setWillNotDraw(false)

        // CLEAR mode punches a transparent hole through the background drawable
        holePaint.isAntiAlias = true
        holePaint.color = 0xff000000.toInt()
        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        holePaint.style = Paint.Style.FILL

        val a = getContext().obtainStyledAttributes(attrs, R.styleable.HoleView)
        // Reads the radius in pixels from the first HoleView attribute, and uses 0 (square
        // corners) when it is absent.
        holeRadius = a.getDimensionPixelSize(0, 0).toFloat()
        a.recycle()
    }

    private fun updateBounds() {
        contentBounds.left = paddingLeft
        contentBounds.right = width - paddingRight
        contentBounds.top = paddingTop
        contentBounds.bottom = height - paddingBottom
        if (holeBackground != null) {
            // The drawable keeps its own copy of the bounds, so it must be given them again after
            // every change to contentBounds.
            holeBackground!!.bounds = contentBounds
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The layer runs from the origin to the content's right and bottom edges, so for a 200x100
        // view with padding 10 it covers 0..190 by 0..90.
        val c = canvas.saveLayer(0f, 0f, contentBounds.right.toFloat(), contentBounds.bottom.toFloat(), null)


        if (holeBackground != null) {
            holeBackground!!.draw(canvas)
        }
        // With no hole rect, the cleared shape is the entire content area.
        if (holeRect == null) {
            canvas.drawRoundRect(toRectF(contentBounds, tempRect),
                holeRadius, holeRadius, holePaint)
        } else {
            // holeRect is in view coordinates and is not offset by the padding.
            canvas.drawRoundRect(holeRect!!, holeRadius, holeRadius, holePaint)
        }
        canvas.restoreToCount(c)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updateBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBounds()
    }

    fun setHoleBackgroundDrawable(drawable: Drawable?) {
        holeBackground = drawable
        holeBackground?.bounds = contentBounds
        invalidate()
    }

    /**
     * Reuses the stored RectF; if it came from the RectF overload, the caller's object is
     * overwritten.
     */
    fun setHoleRect(rect: Rect) {
        if (holeRect == null) {
            holeRect = RectF()
        }
        holeRect = toRectF(rect, holeRect!!)
        invalidate()
    }

    /**
     * Keeps the caller's reference; passing null makes the hole cover the whole content area
     * again.
     */
    fun setHoleRect(rect: RectF?) {
        holeRect = rect
        invalidate()
    }

    fun setHoleRadius(radius: Float) {
        holeRadius = radius
        invalidate()
    }
}
