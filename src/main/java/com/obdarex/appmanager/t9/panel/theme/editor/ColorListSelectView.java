/*
 * Combines the color list editor with an orientation slider and an arrow view that previews the
 * gradient direction. Color edits are passed unchanged to the callback. Slider moves flagged as
 * user-made are mapped to a GradientDrawable.Orientation, reported, and shown by rotating the
 * arrow. setColorsAndOrientation loads both values without notifying the callback.
 */
package com.obdarex.appmanager.t9.panel.theme.editor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import java.util.List;

import xyz.obdarex.smartdrawer.R;

public class ColorListSelectView extends LinearLayout {
    public ColorListItemView colorListView;
    public SeekBarItemView orientationBar;
    public View arrowView;
    public ColorListSelectCallback callback;

    public ColorListSelectView(Context context) {
        this(context, null);
    }

    public ColorListSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorListSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_color_list_select, this);

        colorListView = findViewById(R.id.colorItemListView);
        colorListView.setCallback(new ColorListItemView.ColorListCallback() {
            @Override
            public void onColorsChanged(List<Integer> colors) {
                super.onColorsChanged(colors);
                if (callback != null) {
                    callback.onColorListChanged(colors);
                }
            }
        });

        orientationBar = findViewById(R.id.seekBarItemView);
        // The slider spans the enum ordinals from TOP_BOTTOM to TL_BR, 0 through 7, so a progress
        // value indexes Orientation.values() directly.
        orientationBar.setRange(Orientation.TOP_BOTTOM.ordinal(), Orientation.TL_BR.ordinal());
        orientationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes, such as the one from setColorsAndOrientation, stop here,
                // so they never reach the callback.
                if (!fromUser) {
                    return;
                }
                if (callback != null) {
                    callback.onOrientationChanged(getColorOrientation());
                }
                arrowView.setRotation(getColorOrientation().ordinal() * 45);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each orientation step turns the arrow by 45 degrees
        arrowView = findViewById(R.id.arrowView);
        // At construction the slider sits at 0, so the arrow starts at TOP_BOTTOM with no
        // rotation.
        arrowView.setRotation(getColorOrientation().ordinal() * 45);
    }

    public void setColorsAndOrientation(List<Integer> list, Orientation orientation) {
        colorListView.setColorList(list);
        // This moves the slider, but the listener above drops non-user changes, so the arrow is
        // rotated here directly; for example, RIGHT_LEFT, ordinal 2, gives 90 degrees.
        orientationBar.setProgress(orientation.ordinal());
        arrowView.setRotation(orientation.ordinal() * 45);
    }

    public List<Integer> getColorList() {
        return colorListView.getColorList();
    }

    public Orientation getColorOrientation() {
        // The slider's progress already includes its minimum, which is ordinal 0, so the progress
        // is the ordinal itself.
        return Orientation.values()[orientationBar.getProgress()];
    }

    public void setCallback(ColorListSelectCallback callback) {
        this.callback = callback;
    }

    public interface ColorListSelectCallback {
        void onColorListChanged(List<Integer> list);

        void onOrientationChanged(Orientation orientation);
    }
}
