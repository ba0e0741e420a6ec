/*
 * Titled slider row that maps the platform SeekBar's zero-based progress onto a min-to-max range.
 * setRange sets the bar's span to max minus min and labels both ends. setProgress subtracts min
 * before setting the bar, and the change handler adds min back before it forwards the value to the
 * outside listener and shows it. Touch start and stop events are forwarded unchanged, and the
 * title comes from the itemTitle attribute or a setter.
 */
package com.obdarex.appmanager.t9.panel.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import xyz.obdarex.smartdrawer.R;

public class SeekBarItemView extends FrameLayout {

    private TextView titleView;
    private TextView valueView;
    private TextView minValueView;
    private TextView maxValueView;

    private AppCompatSeekBar seekBar;

    /**
     * Bounds of the shown range; both stay 0 until setRange is called, so until then the shown
     * value equals the bar's raw position.
     */
    private int min;
    private int max;

    private SeekBar.OnSeekBarChangeListener seekListener;

    public SeekBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBarItemView);
            // Reads the optional itemTitle attribute from XML; getText returns null when it is
            // absent, which leaves the title empty.
            setTitle(typedArray.getText(R.styleable.SeekBarItemView_itemTitle));
            typedArray.recycle();
        }
        // Lets children draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_t9_panel_seek_bar_item, this);
        titleView = findViewById(R.id.titleView);
        valueView = findViewById(R.id.valueView);
        minValueView = findViewById(R.id.minValueView);
        maxValueView = findViewById(R.id.maxValueView);

        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the bar position to a range value; e.g. with range 10 to 50, position
                // 15 gives 25.
                progress += min;
                if (seekListener != null) {
                    // The listener gets the shifted value but the raw SeekBar, whose getProgress
                    // still returns the unshifted position.
                    seekListener.onProgressChanged(seekBar, progress, fromUser);
                }
                valueView.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // The bar runs from 0 to max minus min; e.g. setRange(10, 50) gives a bar max of 40.
        seekBar.setMax(max - min);
        minValueView.setText(String.valueOf(this.min));
        maxValueView.setText(String.valueOf(this.max));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }

    /**
     * Call setRange first; e.g. with min 10, setProgress(25) puts the bar at 15, which the change
     * handler reports back as 25.
     */
    public void setProgress(int progress) {
        progress -= min;
        seekBar.setProgress(progress);
    }

    public void setTitle(int resid) {
        titleView.setText(resid);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
