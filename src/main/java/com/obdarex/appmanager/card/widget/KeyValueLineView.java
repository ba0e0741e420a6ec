/*
 * Shows one key and value pair on a single line; a long press on the row copies the value text to
 * the clipboard. Every constructor ends in initView, which inflates the layout into this view,
 * looks up the container and both text views, and then attaches the long-click handler. The
 * setters only change the displayed text.
 */
package com.obdarex.appmanager.card.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import xyz.obdarex.smartdrawer.R;

import app.log.ToastUtils;

public class KeyValueLineView extends LinearLayout {

    public ViewGroup container;
    public TextView keyView;
    public TextView valueView;

    public KeyValueLineView(Context context) {
        this(context, null);
    }

    public KeyValueLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.view_key_value_line, this);
        findViews();
        // The handler is attached to the inflated container, not to this view, so presses must
        // land on that container.
        container.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String valueText = valueView.getText().toString();
                // An empty value returns false, leaving the long press unconsumed and copying
                // nothing.
                if (TextUtils.isEmpty(valueText)) {
                    return false;
                }

                Context context = getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // If no clipboard service is available, nothing is copied and no toast appears,
                // yet the press is still reported as handled.
                if (clipboard != null) {
                    // "app_info_value" is only the clip's label; the copied text is the value.
                    ClipData clip = ClipData.newPlainText("app_info_value", valueText);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show(R.string.copy_to_clipboard_success);
                }
                return true;
            }
        });
    }

    /**
     * Must run after inflation, since the three views come from the inflated layout.
     */
    public final void findViews() {
        container = findViewById(R.id.keyValueContainer);
        keyView = findViewById(R.id.tv_key);
        valueView = findViewById(R.id.tv_value);
    }

    public void setKeyString(String keyString) {
        keyView.setText(keyString);
    }

    public void setKeyString(@StringRes int keyString) {
        keyView.setText(keyString);
    }

    public void setValueString(String valueString) {
        valueView.setText(valueString);
    }

}
