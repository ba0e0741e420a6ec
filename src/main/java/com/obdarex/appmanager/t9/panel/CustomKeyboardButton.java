/*
 * A clickable key that shows a 24 dp icon centred in a frame and tints it from the panel theme.
 * Without a gesture listener, or while disabled, touches go to the normal click handling. With a
 * listener, onTouchEvent records the raw down point and time. Once the touch moves past the touch
 * slop, it becomes a swipe and the pending click is cancelled. On release, the swipe's offset and
 * duration go to the listener instead of a click.
 */
package com.obdarex.appmanager.t9.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

import app.log.DensityUtils;

/**
 * A keyboard key that shows an icon (android:src) instead of text. With a gesture listener set, a
 * swipe that starts on the key is reported on release instead of a click.
 */
public class CustomKeyboardButton extends FrameLayout implements ThemeUpdatable {
    private final ImageView iconView;
    private ScrollGestureListener gestureListener;

    private float downX;
    private float downY;
    private long downTime;
    private boolean scrolling;
    /**
     * The system touch slop in pixels for this context; movement up to this distance still counts
     * as a tap.
     */
    private final int touchSlop;

    public CustomKeyboardButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomKeyboardButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        int size = DensityUtils.dp(24);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
        // Reads android:src from the XML attributes. With no src, the drawable is null and the
        // icon stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        iconView.setImageDrawable(a.getDrawable(0));
        a.recycle();
        TypedArray b = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setBackground(b.getDrawable(0));
        b.recycle();
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ScrollGestureListener getGestureListener() {
        return gestureListener;
    }

    public void setGestureListener(ScrollGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims only the icon to 40 percent opacity; the background is left as it is.
        iconView.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Computed before the switch, from the last ACTION_DOWN. For ACTION_DOWN itself these
        // values are stale but unused. Raw screen coordinates keep the offset correct even if the
        // view moves.
        float offsetX = event.getRawX() - downX;
        float offsetY = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = event.getEventTime();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.hypot(offsetX, offsetY) > touchSlop) {
                    // From here on the touch is a swipe: the pending click and long click are
                    // cancelled.
                    scrolling = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Example with a slop of 8: a move of 6 px right and 8 px down gives a distance of
                // 10, so the swipe starts. This and every later move are consumed here.
                if (scrolling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    scrolling = false;
                    // The third argument is the swipe's duration in milliseconds, from the down
                    // event to this release, not the down time itself.
                    gestureListener.onScrollEnd(offsetX, offsetY, event.getEventTime() - downTime);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        iconView.setImageTintList(ColorStateList.valueOf(theme.getTextIconColor()));
    }

    @Override
    public void updateUI() {
    }

    /**
     * Told of a finished swipe: its offset from the touch-down point in pixels and its duration in
     * milliseconds.
     */
    public static class ScrollGestureListener {
        public void onScrollEnd(float offsetX, float offsetY, long downTime) {
        }
    }
}
