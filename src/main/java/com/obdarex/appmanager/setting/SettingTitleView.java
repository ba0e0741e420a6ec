/*
 * Settings section header inflated from view_setting_title, with its title taken from XML or
 * setTitle.
 */
package com.obdarex.appmanager.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.obdarex.smartdrawer.R;

public class SettingTitleView extends FrameLayout {
    public TextView titleView;

    public SettingTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SettingTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_setting_title, this);
        titleView = findViewById(R.id.tv_title);

        if (null != attrs) {
            // Reads index 4 of the SettingItemView styleable, the same index SettingItemView uses
            // for its title, so both views take their title from one attribute set.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            setTitle(ta.getText(4));
            ta.recycle();
        }
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }
}
