/*
 * Editable list of colors shown as a row of swatches followed by an add swatch. Every edit
 * (removing, changing or adding a color) changes the colors list, tells the listener, and then
 * rebuilds every swatch from the list, so swatch positions match list indices after each change.
 * setColorList replaces the list and goes through the same notify-and-rebuild path.
 */
package com.obdarex.appmanager.t9.panel.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class ColorListItemView extends FrameLayout {

    private ViewGroup colorContainer;

    private List<Integer> colors = new LinkedList<>();

    private ColorsChangedListener callback;

    public ColorListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.color_list_item_view, this);
        colorContainer = findViewById(R.id.colorContainer);
        rebuildViews();
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onColorsChanged(colors);
        }
        rebuildViews();
    }

    private void rebuildViews() {
        colorContainer.removeAllViews();
        int i = 0;
        for (Integer color : colors) {
            ColorSwatchView colorView = new ColorSwatchView(getContext());
            colorView.setColor(color);
            // The index is captured per swatch; it stays valid because every change rebuilds the
            // row with fresh indices.
            final int position = i;
            colorView.setCallback(new ColorSwatchView.ColorSwatchCallback() {
                @Override
                void onRemoved() {
                    // Removes by int index, not by value; e.g. removing the swatch at 1 from [red,
                    // green, blue] leaves [red, blue].
                    colors.remove(position);
                    notifyChanged();
                }

                @Override
                void onColorChanged(int color) {
                    // Removing and then inserting at the same index replaces the color in place
                    // and keeps the order.
                    colors.remove(position);
                    colors.add(position, color);
                    notifyChanged();
                }
            });
            colorContainer.addView(colorView);
            i++;
        }
        // The trailing add swatch cannot be removed, and the color picked on it is appended to the
        // end of the list.
        ColorSwatchView addView = new ColorSwatchView(getContext());
        addView.setImage(R.drawable.ic_add_plus);
        addView.setRemovable(false);
        addView.setCallback(new ColorSwatchView.ColorSwatchCallback() {
            @Override
            public void onColorChanged(int color) {
                colors.add(color);
                notifyChanged();
            }
        });
        colorContainer.addView(addView);
    }

    public void setCallback(ColorsChangedListener listener) {
        this.callback = listener;
    }

    public void setColorList(List<Integer> colorList) {
        // The given list is kept rather than copied, so later edits here also change the caller's
        // list.
        this.colors = (colorList == null) ? new LinkedList<Integer>() : colorList;
        notifyChanged();
    }

    /**
     * Listeners override onColorsChanged; the base method throws a NullPointerException if it is
     * called.
     */
    static class ColorsChangedListener {

        void onColorsChanged(List<Integer> colorList) {
            throw null;
        }
    }
}
