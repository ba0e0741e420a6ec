/*
 * An editable row of color swatches backed by a list of ints. Every change rebuilds all the swatch
 * views from the list, each bound to its position, and then adds a trailing plus swatch that
 * appends a picked color. Edits change the list in place and go through dispatchChanged, which
 * notifies the callback before the rebuild. setColorList replaces the list without notifying.
 */
package com.obdarex.appmanager.t9.panel.theme.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class ColorListItemView extends FrameLayout {
    /**
     * setColorList stores the same list object, and getColorList and the callback hand it out, so
     * edits made here are visible to whoever supplied the list.
     */
    public List<Integer> colors = new LinkedList<>();
    public ViewGroup container;
    public ColorListCallback callback;

    public ColorListItemView(@NonNull Context context) {
        this(context, null);
    }

    public ColorListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.color_list_item_view, this);

        container = findViewById(R.id.colorContainer);

        rebuildItems();
    }

    /**
     * The callback sees the list before the views are redrawn; notify is false when the list is
     * set from outside.
     */
    public final void dispatchChanged(boolean notify) {
        if (notify && callback != null) {
            callback.onColorsChanged(this.colors);
        }
        rebuildItems();
    }

    /**
     * Rebuilding everything keeps each captured index in step with the list: with [red, green,
     * blue], closing green removes index 1, and after the rebuild blue's swatch captures index 1.
     */
    public final void rebuildItems() {
        container.removeAllViews();

        int index = 0;
        for (int value : this.colors) {
            final int idx = index;
            ColorItemView itemView = new ColorItemView(getContext());

            itemView.setSupportAlpha(true);
            itemView.setShowClose(true);
            itemView.setColor(value);

            itemView.setCallback(new ColorItemView.ColorItemCallback() {
                @Override
                public void onClose() {
                    // idx is an int, so this removes by position rather than removing the first
                    // equal color.
                    colors.remove(idx);
                    dispatchChanged(true);
                }

                @Override
                public void onColorChanged(int color) {
                    // Removing and then inserting at idx replaces the color in place and keeps the
                    // order.
                    colors.remove(idx);
                    colors.add(idx, color);
                    dispatchChanged(true);
                }
            });

            container.addView(itemView);

            index += 1;
        }

        // Trailing item that appends a newly picked color
        ColorItemView addView = new ColorItemView(getContext());
        addView.setImage(R.drawable.ic_add_plus);
        addView.updateCloseVisibility(false);
        addView.setCallback(new ColorItemView.ColorItemCallback() {
            @Override
            public void onColorChanged(int color) {
                colors.add(color);
                dispatchChanged(true);
            }
        });
        container.addView(addView);
    }


    public List<Integer> getColorList() {
        return colors;
    }

    public void setCallback(ColorListCallback callback) {
        this.callback = callback;
    }

    public void setColorList(List<Integer> colors) {
        this.colors = colors != null ? colors : new LinkedList<>();
        dispatchChanged(false);
    }

    public abstract static class ColorListCallback {
        public void onColorsChanged(List<Integer> colors) {
        }
    }
}
