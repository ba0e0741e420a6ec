/*
 * Frame layout that draws its children and an optional border inside a rounded rectangle with a
 * separate radius for each corner. Children go into an offscreen layer, the border is stroked
 * along the rounded outline, and then everything outside that outline is erased before the layer
 * is merged back. Radii come from XML in pixels or from setCornerRadii in dp, and onLayout
 * rebuilds both paths from the laid-out size.
 */
package com.obdarex.appmanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.log.DensityUtils;

import xyz.obdarex.smartdrawer.R;

public class RoundedFrameLayout extends FrameLayout {
    /**
     * Left and top stay 0; onLayout sets right and bottom to the view's width and height.
     */
    private RectF bounds = new RectF();
    private RectF contentBounds = new RectF();
    private Paint clearPaint;
    private Path clipPath;
    private Path borderPath;
    private Paint borderPaint;
    private Paint layerPaint;
    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left that addRoundRect expects.
     */
    private float[] radii;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private int borderWidth;
    private int borderColor;

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
            // Each corner falls back to this shared radius, which itself falls back to 0; without
            // attrs all radii and the border width stay 0.
            int defCornerRadius = styles.getDimensionPixelSize(2, 0);
            topLeftRadius = styles.getDimensionPixelSize(4, defCornerRadius);
            topRightRadius = styles.getDimensionPixelSize(6, defCornerRadius);
            bottomRightRadius = styles.getDimensionPixelSize(5, defCornerRadius);
            bottomLeftRadius = styles.getDimensionPixelSize(3, defCornerRadius);
            // Doubled because the stroke is centred on the outline and its outer half is erased
            // later; a 3 px value gives a 6 px stroke, of which 3 px stay visible.
            borderWidth = 2 * styles.getDimensionPixelSize(1, 0);
            borderColor = styles.getColor(0, 0);
            styles.recycle();
        }

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(0xFFFFFFFF);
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
        // The inverse fill makes the path cover everything outside the rounded rectangle, which is
        // the area cleared in dispatchDraw.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
        radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                topRightRadius, bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
    }

    private void updateBorderPath() {
        borderPath.reset();
        borderPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    /**
     * Takes dp values, unlike the pixel values from XML; before the first layout, bounds is still
     * empty and onLayout rebuilds the paths.
     */
    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = DensityUtils.dpToPx(topLeftRadius);
        this.topRightRadius = DensityUtils.dpToPx(topRightRadius);
        this.bottomRightRadius = DensityUtils.dpToPx(bottomRightRadius);
        this.bottomLeftRadius = DensityUtils.dpToPx(bottomLeftRadius);
        radii = new float[]{this.topLeftRadius, this.topLeftRadius, this.topRightRadius,
                this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius,
                this.bottomLeftRadius, this.bottomLeftRadius};
        // update clip path & border path
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        updateBorderPath();
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits the DST_OUT erase to this view's own drawing, so whatever
        // lies behind the view is left intact.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The border has to be drawn before the clear, so that its outer half gets trimmed to the
        // rounded outline.
        canvas.drawPath(borderPath, borderPaint);
        canvas.drawPath(clipPath, clearPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.right = right - left;
        bounds.bottom = bottom - top;
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        updateBorderPath();
    }

    public void setBoarderColor(int color) {
        borderPaint.setColor(color);
        postInvalidate();
    }

    public void setBoarderWidth(int width) {
        // Uses the same doubling as the constructor, so the visible part of the stroke equals the
        // given width.
        this.borderWidth = 2 * width;
        borderPaint.setStrokeWidth(borderWidth);
        updateBorderPath();
        postInvalidate();
    }
}
