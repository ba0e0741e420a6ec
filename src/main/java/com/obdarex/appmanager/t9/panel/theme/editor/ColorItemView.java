/*
 * A single color swatch with an optional close button. Tapping the swatch opens a color picker
 * dialog that starts at the current color. A chosen color is stored, painted as the swatch
 * background and then reported to the callback. Tapping the close button only notifies the
 * callback, so what closing means is up to the swatch's owner. The hosting context must be a
 * FragmentActivity, because the dialog is shown through its support fragment manager.
 */
package com.obdarex.appmanager.t9.panel.theme.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import xyz.obdarex.smartdrawer.R;

public class ColorItemView extends FrameLayout {
    /**
     * Current color; it is only painted once setColor runs, so a swatch that never gets setColor
     * still opens the picker at white.
     */
    public int color = Color.WHITE;
    public boolean showClose;
    public boolean supportAlpha = true;
    public ColorItemCallback callback;
    public ImageView colorView, closeView;

    public ColorItemView(@NonNull Context context) {
        this(context, null);
    }

    public ColorItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.color_item_view, this);

        colorView = findViewById(R.id.colorView);
        closeView = findViewById(R.id.closeView);

        // Without attributes, as when built in code, showClose keeps its field default of false
        // and the close button starts hidden; when inflated from XML it defaults to true.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ColorItemView);

            // Show-close and alpha support both default to true when the attribute is absent.
            showClose = array.getBoolean(R.styleable.ColorItemView_showClose, true);
            supportAlpha = array.getBoolean(R.styleable.ColorItemView_supportAlpha, true);

            array.recycle();
        }

        colorView.setOnClickListener(this::showColorPicker);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });

        setShowClose(showClose);
    }

    public final void showColorPicker(View view) {
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setShowAlphaSlider(supportAlpha)
                .setColor(color)
                .create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // The swatch is updated before the callback runs, so a callback that reads
                // getColor already sees the new value.
                ColorItemView.this.setColor(color);
                if (callback != null) {
                    callback.onColorChanged(color);
                }
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        // Requires the view's context to be a FragmentActivity; any other context fails this cast.
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "color-picker-dialog");
    }

    public void updateCloseVisibility(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor() {
        return color;
    }

    public void setCallback(ColorItemCallback callback) {
        this.callback = callback;
    }

    public void setColor(int color) {
        this.color = color;
        colorView.setBackgroundColor(color);
    }

    /**
     * Sets the swatch's foreground image; any background color from setColor stays underneath it.
     */
    public void setImage(@DrawableRes int resId) {
        colorView.setImageResource(resId);
    }

    /**
     * Has the same effect as updateCloseVisibility, and neither one changes the showClose field.
     */
    public void setShowClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSupportAlpha(boolean supportAlpha) {
        this.supportAlpha = supportAlpha;
    }

    /**
     * Both hooks default to no-ops, so subclasses override only the events they need.
     */
    public abstract static class ColorItemCallback {
        public void onColorChanged(int color) {
        }

        public void onClose() {
        }
    }
}
