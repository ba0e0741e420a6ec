/*
 * Draws a red dot until a boolean in a dedicated SharedPreferences file becomes true for the
 * view's key. The key comes from the first GuideDotView styleable attribute or from setKey.
 */
package com.obdarex.appmanager.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import xyz.obdarex.smartdrawer.R;

import appcontext.AppContextHolder;

/**
 * 小红点View。
 */
public class GuideDotView extends View {

    public String key;
    public SharedPreferences prefs;
    public Paint paint;
    public PorterDuffXfermode srcMode;
    public PorterDuffXfermode clearMode;

    public GuideDotView(Context context) {
        this(context, null);
    }

    public GuideDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuideDotView);
            // If the attribute is absent, getText returns null and String.valueOf turns it into
            // the string "null". Without attrs, key stays null.
            key = String.valueOf(ta.getText(0));
            ta.recycle();
        }
        initPaint();
    }

    public static SharedPreferences getPrefs() {
        // The file name is the package name plus "_guide_doc_sp", and every instance shares this
        // file.
        return AppContextHolder.getContext().getSharedPreferences(AppContextHolder.getContext().getPackageName() + "_guide_doc_sp", Context.MODE_PRIVATE);
    }

    public final void initPaint() {
        prefs = getPrefs();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!prefs.getBoolean(key, false)) {
            // The radius is half the smaller side, for example 20 for a 40 x 60 view. The centre
            // is (radius, radius), so in a non-square view the dot sits at the top-left.
            float radius = Math.min(getWidth(), getHeight()) >> 1;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    public void setKey(String key) {
        this.key = key;
        postInvalidate();
    }
}
