/*
 * Spacer whose minimum height equals the status bar height reported by DensityUtils. Each
 * constructor applies and logs that height once, and every layout pass logs the height the view
 * actually got.
 */
package com.obdarex.appframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.log.DensityUtils;
import app.log.Logger;

public class StatusBarSpace extends FrameLayout {
    public StatusBarSpace(Context context) {
        super(context);
        applyStatusBarHeight();
    }

    public StatusBarSpace(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarHeight();
    }

    public StatusBarSpace(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarHeight();
    }

    public final void applyStatusBarHeight() {
        int statusBarHeight = DensityUtils.getStatusBarHeight();
        Logger.log("statusBarHeight = " + statusBarHeight);
        // This sets only a minimum, so a larger height from layout params or children still wins,
        // and the value is not refreshed after construction.
        setMinimumHeight(statusBarHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.log("height = " + (bottom - top));
    }
}
