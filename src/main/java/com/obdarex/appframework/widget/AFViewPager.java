/*
 * ViewPager that can freeze its scroll position. While enableScroll is false, every scrollTo call
 * is ignored, so any movement routed through scrollTo, whether from dragging or paging, leaves the
 * view where it is.
 */
package com.obdarex.appframework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AFViewPager extends ViewPager {
    private boolean enableScroll = true;

    public AFViewPager(Context context) {
        super(context);
    }

    public AFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (enableScroll) {
            super.scrollTo(x, y);
        }
    }

    public void setEnableScroll(boolean enable) {

        this.enableScroll = enable;
    }
}
