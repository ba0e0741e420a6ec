/*
 * A titled slider over an integer range whose minimum may be non-zero, with a value label, min and
 * max labels, and a dialog for typing a value. The inner SeekBar works in offsets from minValue
 * starting at 0. Every path out of it adds minValue back, so the label, the forwarded listener and
 * getProgress all see real values. setRange must run before values are set, because clamping and
 * the offset use its bounds. Typed values go through setProgress, which clamps them, and are then
 * reported as user changes.
 */
package com.obdarex.appmanager.t9.panel.theme.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obdarex.appmanager.t9.panel.theme.ThemeDrawables;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;
import util.KeyboardUtils;
import app.log.ToastUtils;

public class SeekBarItemView extends FrameLayout {
    public TextView titleView, valueView, minValueView, maxValueView;
    public AppCompatSeekBar seekBar;
    /**
     * Bounds of the real values; both are 0 until setRange is called.
     */
    public int minValue, maxValue;
    public int textColor = Color.WHITE;
    /**
     * Optional formatter for the value label; when it is null the plain number is shown.
     */
    public ValueFormatter delegator;
    public OnSeekBarChangeListener progressListener;

    public SeekBarItemView(@NonNull Context context) {
        this(context, null);
    }

    public SeekBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are inflated first because setTitle below writes into titleView.
        initViews();

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.SeekBarItemView);
            // The text color defaults to white.
            CharSequence title = array.getText(R.styleable.SeekBarItemView_itemTitle);
            textColor = array.getColor(R.styleable.SeekBarItemView_seekBarTextColor, Color.WHITE);
            setTitle(title);
            array.recycle();
        }

        titleView.setTextColor(textColor);
        valueView.setTextColor(textColor);
        // The value label's background is built by ThemeDrawables from 10dp and textColor, so it
        // uses the same color as the text.
        valueView.setBackground(ThemeDrawables.INSTANCE.createStrokeDrawable(DensityUtils.dp2px(10), textColor));
        minValueView.setTextColor(textColor);
        maxValueView.setTextColor(textColor);

        setClipChildren(false);
        setClipToPadding(false);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_t9_panel_seek_bar_item, this);
        titleView = findViewById(R.id.titleView);
        valueView = findViewById(R.id.valueView);
        minValueView = findViewById(R.id.minValueView);
        maxValueView = findViewById(R.id.maxValueView);
        seekBar = findViewById(R.id.seekbar);

        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the offset back to the real value: with a range of 10 to 50, seek
                // progress 15 becomes 25.
                progress += minValue;
                if (progressListener != null) {
                    progressListener.onProgressChanged(seekBar, progress, fromUser);
                }
                if (delegator != null) {
                    valueView.setText(delegator.format(progress));
                } else {
                    valueView.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(seekBar);
                }
            }
        });

        valueView.setOnClickListener(this::showValueInputDialog);
    }

    public final void showValueInputDialog(View view) {
        EditText edit = new EditText(getContext());
        // Fills in the current real value and selects all of it, so typing replaces it.
        edit.setText(String.valueOf(getProgress()));
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits are accepted, so negative values cannot be typed.
        edit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edit.setSelection(0, edit.getText().length());
        edit.addOnLayoutChangeListener(new InputDialogLayoutListener(this, edit));
        // The message is formatted with minValue and maxValue to show the allowed range; every
        // dismissal goes through the dismiss listener, which hides the keyboard.
        new MaterialAlertDialogBuilder(getContext())
                .setView(edit)
                .setTitle(R.string.seek_bar_item_value_dialog_title)
                .setMessage(getResources().getString(R.string.seek_bar_item_value_dialog_tips, minValue, maxValue))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> onValueInputConfirmed(edit, dialog, which))
                .setOnDismissListener(dialog -> onValueDialogDismissed(edit, dialog))
                .show();
    }

    public final void onValueDialogDismissed(EditText edit, DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(edit);
        // Requires an Activity context; the keyboard is hidden through the field, the activity and
        // the dialog window in turn.
        KeyboardUtils.hideActivityKeyboard((Activity) getContext());
        KeyboardUtils.hideWindowKeyboard(((Dialog) dialog).getWindow());
    }

    public final void onValueInputConfirmed(EditText edit, DialogInterface dialog, int which) {
        String content = edit.getText().toString();
        try {
            // Empty input, or a number too large for an int, throws here and only shows the error
            // toast, leaving the value unchanged.
            int value = Integer.parseInt(content);
            // setProgress fires the inner listener with fromUser false when the position changes;
            // the extra call below flags the change as user-made, so listeners that ignore
            // programmatic changes still react.
            setProgress(value);
            if (progressListener != null) {
                // The listener receives the value after setProgress has clamped it to the range.
                progressListener.onProgressChanged(seekBar, getProgress(), true);
            }
        } catch (Exception e) {
            ToastUtils.show(R.string.seek_bar_item_value_input_error);
        }
    }

    public void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;

        // The seek bar counts only offsets: a min of 10 and a max of 50 give a seek bar max of 40.
        seekBar.setMax(max - min);
        minValueView.setText(String.valueOf(this.minValue));
        maxValueView.setText(String.valueOf(this.maxValue));
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDelegator(ValueFormatter delegator) {
        this.delegator = delegator;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.progressListener = listener;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: with a range of 0 to 7, 9 becomes 7 and -2 becomes 0.
        if (progress < minValue) {
            progress = minValue;
        } else if (progress > maxValue) {
            progress = maxValue;
        }

        seekBar.setProgress(progress - minValue);
        // The label is set here as well, because seekBar.setProgress fires no listener when the
        // position does not change.
        if (delegator == null) {
            valueView.setText(String.valueOf(getProgress()));
        } else {
            valueView.setText(delegator.format(getProgress()));
        }
    }

    public int getProgress() {
        return seekBar.getProgress() + minValue;
    }

    public interface ValueFormatter {
        String format(int value);
    }

    /**
     * Lets a listener implement only onProgressChanged, since the tracking hooks are empty.
     */
    public static abstract class SimpleSeekBarListener implements OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
