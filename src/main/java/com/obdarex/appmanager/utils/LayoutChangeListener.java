package com.obdarex.appmanager.utils;

import android.view.View;

/**
 * Reports each layout pass of a view as two flags: whether the view is now taller than wide, and
 * whether its size differs from the previous pass.
 */
public abstract class LayoutChangeListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        boolean changed = width != oldRight - oldLeft || height != oldBottom - oldTop;
        onChanged(height >= width, changed);
    }

    public abstract void onChanged(boolean portrait, boolean changed);
}
