/*
 * A tag chip inflated from view_tag, with a title, an optional action icon and a checked flag that
 * flips when the tag is clicked. Changes are reported through TagCallback, with userClicked true
 * for clicks and false for setChecked. Two themes set the background colour and the text colour.
 */
package com.obdarex.appmanager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import xyz.obdarex.smartdrawer.R;

import app.log.Logger;

public class TagView extends LinearLayout {

    public LinearLayout rootView;
    public TextView titleView;
    public AppCompatImageView actionView;

    public boolean checked;
    public boolean checkable = true;

    public TagCallback callback;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // inflate attaches the layout inside this view, so the ids below are looked up in that
        // inflated content.
        inflate(getContext(), R.layout.view_tag, this);
        rootView = findViewById(R.id.rootView);
        titleView = findViewById(R.id.titleView);
        actionView = findViewById(R.id.actionView);

        // Theme 0 selects the default theme. The views must already be found before setTheme,
        // because it styles rootView and titleView.
        setTheme(0);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags that aren't checkable ignore clicks, though setChecked still changes them.
                if (!isCheckableOf(TagView.this)) {
                    return;
                }
                // The click path writes the field directly instead of calling setChecked, so every
                // click notifies, always with userClicked true.
                TagView.setCheckedOf(TagView.this, !TagView.isCheckedOf(TagView.this));
                TagView.dispatchCallback(TagView.this, true);
            }
        });
    }

    /**
     * The anonymous click listener reaches the tag's fields through these static accessors.
     */
    public static boolean isCheckableOf(TagView tagView) {
        return tagView.checkable;
    }

    public static boolean isCheckedOf(TagView tagView) {
        return tagView.checked;
    }

    public static void setCheckedOf(TagView tagView, boolean checked) {
        tagView.checked = checked;
    }

    public static void dispatchCallback(TagView tagView, boolean userClicked) {
        tagView.notifyCallback(userClicked);
    }

    public final TagTheme createTheme(int style) {
        // Only 1 selects ActiveTagTheme; any other value, including 0, gives DefaultTagTheme.
        if (style == 1) {
            return new ActiveTagTheme();
        }
        return new DefaultTagTheme();
    }

    private void setTheme(TagTheme theme) {
        if (theme == null) {
            theme = new DefaultTagTheme();
        }
        rootView.setBackgroundDrawable(theme.createBackground());
        titleView.setTextColor(theme.getTextColor());
    }

    public void setTheme(int themeId) {
        setTheme(createTheme(themeId));
    }

    public CharSequence getText() {
        return titleView.getText();
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Notifies only on a real change, and with userClicked false, so a callback can tell
        // code-driven changes from taps.
        if (this.checked != checked) {
            this.checked = checked;
            notifyCallback(false);
        }
    }

    public final void notifyCallback(boolean userClicked) {
        if (callback != null) {
            callback.onTagChecked(this, userClicked);
        }
    }

    public void setAction(int resId, OnClickListener listener) {
        actionView.setImageResource(resId);
        actionView.setOnClickListener(listener);
        // The icon is made visible each time an action is set. hideAction sets it to GONE, which
        // also removes its space in the LinearLayout.
        actionView.setVisibility(VISIBLE);
    }

    public void hideAction() {
        actionView.setVisibility(GONE);
    }

    public void setCallback(TagCallback callback) {
        this.callback = callback;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Logs the title and bounds on every layout pass.
        Logger.log(String.format("onLayout %s l:%s, t:%s, r:%s, b:%s", titleView.getText(), l, t, r, b));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log(String.format("onLayout %s  w:%s, h:%s", titleView.getText(), w, h));
    }

    public interface TagTheme {
        Drawable createBackground();

        int getTextColor();
    }

    public interface TagCallback {
        void onTagChecked(TagView tag, boolean userClicked);
    }


    public class DefaultTagTheme implements TagTheme {

        @Override
        public Drawable createBackground() {
            // mutate() gives this tag its own GradientDrawable, so setColor doesn't change other
            // drawables loaded from bkg_view_tag.
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bkg_view_tag).mutate();
            gradientDrawable.setColor(0x33333333);
            return gradientDrawable;
        }

        @Override
        public int getTextColor() {
            return 0xff333333;
        }
    }


    public class ActiveTagTheme implements TagTheme {

        @Override
        public Drawable createBackground() {
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bkg_view_tag).mutate();
            gradientDrawable.setColor(0xff1565C0);
            return gradientDrawable;
        }

        @Override
        public int getTextColor() {
            return 0xffffffff;
        }
    }

}
