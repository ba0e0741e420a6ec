/*
 * Builds a settings row from the view_setting_item layout, with a title, optional description,
 * arrow, checkbox and lock icon set from XML attributes or setters. Row clicks go through
 * handleClick, which runs the listener stored by the overridden setOnClickListener and then
 * reports the row's String tag to analytics. Checkbox changes are reported the same way, but only
 * when the user pressed the box. When an XML lock key resolves to an AppLock, the row listens for
 * unlock broadcasts while attached to a window and refreshes the lock icon when its key is
 * unlocked.
 */
package com.obdarex.appmanager.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsReporter;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.ad.lock.AppLock;
import com.obdarex.appmanager.ad.lock.LockRegistry;

import xyz.obdarex.smartdrawer.R;

public class SettingItemView extends FrameLayout {
    public final TextView titleView;
    public final TextView rightDescView;
    public final CompoundButton checkBox;
    public final View arrowView;
    public final View lockView;
    public View.OnClickListener clickListener;
    /**
     * A single final instance, so the one object registered on attach is the same one unregistered
     * on detach.
     */
    public final MessageCenter.MessageListener messageReceiver;

    public AppLock lockFeature;

    public SettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        messageReceiver = (action, data) -> onUnlockMessage(action, data);
        inflate(getContext(), R.layout.view_setting_item, this);
        titleView = findViewById(R.id.tv_title);
        rightDescView = findViewById(R.id.tv_right_desc);
        checkBox = findViewById(R.id.checkbox);
        arrowView = findViewById(R.id.tv_right_arrow);
        lockView = findViewById(R.id.lockView);
        // Calls the super method directly because the override only stores the listener, which
        // makes handleClick the real click handler. This also marks the row clickable before
        // setCheckBoxShow below can turn that off.
        super.setOnClickListener(v -> handleClick(v));

        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

            // Reads positions in the SettingItemView styleable: 4 as title, 3 as right text, 0 as
            // arrow flag, 1 as checkbox flag and 2 as lock key. Both flags default to false.
            setTitle(ta.getText(4));
            setRightDescView(ta.getText(3));
            setArrowViewShow(ta.getBoolean(0, false));
            setCheckBoxShow(ta.getBoolean(1, false));

            CharSequence lockKey = ta.getText(2);
            // The lookup runs only for a non-empty key. If it finds no lock, updateLockView hides
            // the icon. Without a key the icon keeps its layout default.
            if (!TextUtils.isEmpty(lockKey)) {
                lockFeature = LockRegistry.INSTANCE.findLock(String.valueOf(lockKey));
                updateLockView();
            }

            ta.recycle();

            // Registration follows window attachment, so the receiver is dropped on detach. Rows
            // with no XML attrs or no found lock never listen.
            if (lockFeature != null) {
                this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        MessageCenter.register(messageReceiver, "ACTION_FEATURE_UNLOCK");
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        MessageCenter.unregister(messageReceiver);
                    }
                });
            }
        }
    }

    public final void onUnlockMessage(String action, Bundle data) {
        if (data != null && lockFeature != null) {
            // The action is ignored. The icon refreshes only when the broadcast's unlock name
            // equals this row's lock key.
            String key = data.getString("EXTRA_UNLOCK_NAME", null);
            if (TextUtils.equals(key, lockFeature.getKey())) {
                updateLockView();
            }
        }
    }

    public final void handleClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // v is this row, so its tag names the setting for analytics; a tag that is not a String is
        // not reported.
        Object tag = v.getTag();
        if (tag instanceof String) {
            AnalyticsReporter.reportSettingItemClick((String) tag);
        }
    }

    public final void updateLockView() {
        // Shows the lock icon only while a lock exists and is still locked.
        if (lockFeature != null && !lockFeature.isUnlocked()) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }
    }

    public void setArrowViewShow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCheckBoxChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCheckBoxEnable(boolean enable) {
        checkBox.setEnabled(enable);
    }

    public void setCheckBoxShow(boolean show) {
        checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
        // A visible checkbox makes the row itself unclickable, so taps go to the checkbox; hiding
        // the box makes the row clickable again.
        setClickable(!show);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic changes such as setCheckBoxChecked, so those
                // neither report nor reach the listener. The wrapper is installed even for a null
                // listener and still reports presses.
                if (buttonView.isPressed()) {
                    Object tag = SettingItemView.this.getTag();
                    if (tag instanceof String) {
                        AnalyticsReporter.reportSettingItemClick((String) tag);
                    }
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    public void setRightDescView(CharSequence text) {
        // Null or empty text hides the description instead of showing a blank view.
        if (TextUtils.isEmpty(text)) {
            rightDescView.setVisibility(GONE);
        } else {
            rightDescView.setText(text);
            rightDescView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }
}
