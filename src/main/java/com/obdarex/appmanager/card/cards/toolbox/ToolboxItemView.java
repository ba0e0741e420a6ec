/*
 * Shows one toolbox tile made of an icon, a title and a lock badge, and it can be set up from XML
 * attributes. The two shorter constructors chain to the three-argument one. That constructor
 * inflates the layout, reads the title, lock key and icon attributes, and listens for
 * "ACTION_FEATURE_UNLOCK" messages only while the view is attached to a window. When a message
 * names this tile's lock key, the badge is shown or hidden according to the lock's current state.
 * updateTheme tints the icon and title and also refreshes the badge.
 */
package com.obdarex.appmanager.card.cards.toolbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.ad.lock.LockRegistry;
import com.obdarex.appmanager.ad.lock.AppLock;
import com.obdarex.appmanager.t9.panel.ThemeUpdatable;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

import xyz.obdarex.smartdrawer.R;

public class ToolboxItemView extends LinearLayout implements ThemeUpdatable {

    public ToolboxItemView(Context context) {
        this(context, null);
    }

    public final ImageView iconView;
    public final View lockView;
    public final TextView titleView;
    /**
     * Stays null when no lock key was given, which makes the badge and unlock handling do nothing.
     */
    public AppLock lock;

    /**
     * Kept as one field so the same instance is both registered and unregistered.
     */
    public final MessageCenter.MessageListener messageListener = this::onUnlockMessage;

    public ToolboxItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolboxItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before the child lookups below can find
        // anything.
        View.inflate(context, R.layout.item_view_tool_box_card, this);
        iconView = findViewById(R.id.iconView);
        lockView = findViewById(R.id.lockView);
        titleView = findViewById(R.id.titleView);

        // Attributes of the ToolboxItemView styleable: icon, lock key and title.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.ToolboxItemView);
            CharSequence title = array.getText(R.styleable.ToolboxItemView_itemTitle);
            CharSequence lockKeyText = array.getText(R.styleable.ToolboxItemView_lockKey);
            setTitle(title);
            // A missing or empty lock key leaves lock unset.
            if (!TextUtils.isEmpty(lockKeyText)) {
                String lockKey = String.valueOf(lockKeyText);
                setLock(LockRegistry.INSTANCE.findLock(lockKey));
            }

            // 0 is returned when the attribute is absent, in which case the layout's own icon is
            // kept.
            int iconResId = array.getResourceId(R.styleable.ToolboxItemView_itemIcon, 0);
            if (iconResId != 0) {
                setIcon(iconResId);
            }
            // TypedArray instances are shared and must be recycled once read.
            array.recycle();
        }

        // Registering on attach and unregistering on detach ties the listener's lifetime to the
        // window, so repeated attach cycles do not pile up registrations.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                MessageCenter.register(messageListener, "ACTION_FEATURE_UNLOCK");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MessageCenter.unregister(messageListener);
            }

        });
    }

    /**
     * The action is not checked; the bundle's EXTRA_UNLOCK_NAME alone decides whether this tile
     * reacts.
     */
    private void onUnlockMessage(String ignoredAction, @Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (lock == null) {
            return;
        }

        String unlockAppName = bundle.getString("EXTRA_UNLOCK_NAME", null);
        // TextUtils.equals also matches when both values are null.
        if (TextUtils.equals(unlockAppName, lock.getKey())) {
            updateLockVisibility();
        }
    }

    public final void updateLockVisibility() {
        if (lock != null) {
            // An unlocked lock hides the badge with GONE, so it takes no space; otherwise it is
            // shown.
            lockView.setVisibility(lock.isUnlocked() ? View.GONE : VISIBLE);
        }
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateTheme(PanelTheme theme) {
        iconView.setColorFilter(theme.getTextIconColor());
        titleView.setTextColor(theme.getTextIconColor());
        updateLockVisibility();
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(CharSequence titleText) {
        titleView.setText(titleText);
    }

    /**
     * The badge is not refreshed here; it only updates when updateLockVisibility or updateTheme is
     * called.
     */
    public void setLock(AppLock lock) {
        this.lock = lock;
    }

}
