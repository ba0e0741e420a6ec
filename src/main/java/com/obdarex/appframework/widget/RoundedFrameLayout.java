/*
 * FrameLayout that draws its children with separately rounded corners and an optional border.
 * dispatchDraw draws the children and the border stroke into an offscreen layer, then erases
 * everything outside the rounded rectangle with a DST_OUT paint. Radii come from XML attributes in
 * pixels or from setRadii in dp, and the clip and border paths are rebuilt from contentRect
 * whenever the layout or the radii change.
 */
package com.obdarex.appframework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class RoundedFrameLayout extends FrameLayout {

    public float radiusLeftTop;
    public float radiusRightTop;
    public float radiusRightBottom;
    public float radiusLeftBottom;
    public Paint clearPaint;
    public Paint borderPaint;
    public Paint layerPaint;
    public RectF contentRect = new RectF();
    public RectF innerRect = new RectF();
    /**
     * Holds eight values, an x and a y radius per corner, in the order left-top, right-top,
     * right-bottom, left-bottom that Path.addRoundRect expects.
     */
    public float[] radii;
    public Path clipPath;
    public Path borderPath;
    public int borderWidth;
    public int borderColor;

    public RoundedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray intArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
            // radius is the default for each corner, so a single corner attribute overrides just
            // that corner. For example, a 16px radius with radiusLeftTop set to 0 gives a square
            // top-left corner and 16px corners elsewhere.
            int all = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_radius, 0);
            radiusLeftTop = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_radiusLeftTop, all);
            radiusRightTop = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_radiusRightTop, all);
            radiusRightBottom = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_radiusRightBottom, all);
            radiusLeftBottom = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_radiusLeftBottom, all);
            int width = intArray.getDimensionPixelSize(R.styleable.RoundedFrameLayout_boaderWidth, 0);
            // The stroke is centred on the path edge and clearPaint erases its outer half, so
            // doubling keeps the visible border equal to the requested width. For example, 3px
            // becomes a 6px stroke with 3px left inside.
            borderWidth = width * 2;
            borderColor = intArray.getColor(R.styleable.RoundedFrameLayout_boaderColor, 0);
            intArray.recycle();
        }


        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint.setStyle(Paint.Style.FILL);

        borderPath = new Path();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        layerPaint = new Paint();
        clipPath = new Path();
        // Inverse fill: clearing with this path erases everything outside the rounded rect
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
        radii = new float[]{this.radiusLeftTop, this.radiusLeftTop, this.radiusRightTop, this.radiusRightTop, this.radiusRightBottom, this.radiusRightBottom, this.radiusLeftBottom, this.radiusLeftBottom};
    }

    /**
     * This rebuilds only borderPath; its callers rebuild clipPath separately.
     */
    public final void updateClipPath() {
        borderPath.reset();
        borderPath.addRoundRect(contentRect, radii, Path.Direction.CW);
    }

    public void setRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // Unlike the XML radii, the values here are in dp and are converted to pixels.
        this.radiusLeftTop = DensityUtils.dpToPx(leftTop);
        this.radiusRightTop = DensityUtils.dpToPx(rightTop);
        this.radiusRightBottom = DensityUtils.dpToPx(rightBottom);
        this.radiusLeftBottom = DensityUtils.dpToPx(leftBottom);
        this.radii = new float[]{this.radiusLeftTop, this.radiusLeftTop, this.radiusRightTop, this.radiusRightTop, this.radiusRightBottom, this.radiusRightBottom, this.radiusLeftBottom, this.radiusLeftBottom};
        clipPath.reset();
        // reset clears the path's contours but keeps its inverse fill type.
        clipPath.addRoundRect(contentRect, radii, Path.Direction.CW);

        updateClipPath();
        postInvalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer confines the DST_OUT erase to what this view draws, so content beneath the
        // view is not punched through.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(borderPath, borderPaint);
        // clearPaint is drawn last so it also trims the part of the border that lies outside the
        // rounded edge.
        canvas.drawPath(clipPath, clearPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // contentRect keeps left and top at 0 because drawing uses the view's own coordinates.
        contentRect.right = right - left;
        contentRect.bottom = bottom - top;
        clipPath.reset();
        clipPath.addRoundRect(contentRect, radii, Path.Direction.CW);
        updateClipPath();
    }

    public void setBoarderColor(int color) {
        borderPaint.setColor(color);
        postInvalidate();
    }

    public void setBoarderWidth(int width) {
        borderWidth = width * 2;
        borderPaint.setStrokeWidth(borderWidth);
        updateClipPath();
        postInvalidate();
    }
}
