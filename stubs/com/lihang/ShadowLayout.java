// Stand-in for com.lihang.ShadowLayout (JitPack only, not served): a FrameLayout with rounded
// corners and a plain shadow band of the given width and colour around its content.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shadowHidden;
    private int shadowLimit;
    private int shadowColor = 0x2a000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Corner radii in pixels: left-top, right-top, right-bottom, left-bottom. */
    public void setCornerRadius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        int[] r = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = r[i];
            radii[2 * i + 1] = r[i];
        }
        invalidate();
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        updatePadding();
    }

    /** Width in pixels of the shadow band; the content sits inside it. */
    public void setShadowLimit(int limit) {
        shadowLimit = limit;
        updatePadding();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    private void updatePadding() {
        int p = shadowHidden ? 0 : shadowLimit;
        setPadding(p, p, p, p);
        invalidate();
    }

    private RectF contentRect() {
        return new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shadowHidden && shadowLimit > 0) {
            // One band around the content, at a quarter of the shadow colour's alpha.
            RectF rect = contentRect();
            rect.inset(-shadowLimit / 2f, -shadowLimit / 2f);
            shadowPaint.setColor(shadowColor);
            shadowPaint.setAlpha((shadowColor >>> 24) / 4);
            Path path = new Path();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, shadowPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(contentRect(), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
