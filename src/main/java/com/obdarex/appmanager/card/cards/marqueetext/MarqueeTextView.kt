package com.obdarex.appmanager.card.cards.marqueetext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.ceil

/**
 * One line of text that scrolls to the left without end; each copy follows the previous one after
 * a gap. Text size is in sp, the gap in dp and the speed in dp per drawn frame.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var text = ""
    private var textWidth = 0f
    private var spacePx = 0f
    private var speedPx = 0f

    /**
     * How far the first copy has moved left, in px; it wraps after one text width plus the gap.
     */
    var scrollOffset = 0f
        private set

    init {
        setTextSize(18f)
        setSpace(50f)
        setSpeed(0.5f)
    }

    fun setText(text: String) {
        this.text = text
        textWidth = paint.measureText(text)
        scrollOffset = 0f
        requestLayout()
        invalidate()
    }

    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        textWidth = paint.measureText(text)
        requestLayout()
        invalidate()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setSpace(space: Float) {
        spacePx = space * resources.displayMetrics.density
        invalidate()
    }

    fun setSpeed(speed: Float) {
        speedPx = speed * resources.displayMetrics.density
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fontMetrics = paint.fontMetrics
        val height = ceil(fontMetrics.descent - fontMetrics.ascent).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val baseline = paddingTop - paint.fontMetrics.ascent
        val period = textWidth + spacePx
        var x = paddingLeft - scrollOffset
        while (x < width) {
            canvas.drawText(text, x, baseline, paint)
            x += period
        }
        // Each drawn frame moves the text on and asks for the next one, so scrolling stops by
        // itself while the view is not drawn.
        if (speedPx > 0 && period > 0) {
            scrollOffset = (scrollOffset + speedPx) % period
            postInvalidateOnAnimation()
        }
    }
}
