/*
 * A switch drawn by a Lottie animation and driven through Checkable; clicks call toggle, which
 * calls setChecked. Checking plays progress 0.5 to 1.0 and unchecking plays 0.0 to 0.5. Both end
 * states are therefore fixed frames, and the view starts unchecked at 0.5.
 */
package com.obdarex.appmanager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import xyz.obdarex.smartdrawer.R;

public class CommonSwitchView extends LottieAnimationView implements Checkable {

    private boolean isChecked;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public CommonSwitchView(Context context) {
        this(context, null);
    }

    public CommonSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAnimation(R.raw.switch_action);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setProgress(0.5f);
        setOnClickListener(view -> toggle());
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again returns here, so no animation runs and the listener
        // isn't called.
        if (isChecked == checked) {
            return;
        }
        // The flag flips before the animation starts, so isChecked() reports the new state while
        // the animation plays.
        isChecked = checked;

        ValueAnimator animator;
        if (checked) {
            animator = ValueAnimator.ofFloat(0.5f, 1.0f);
        } else {
            animator = ValueAnimator.ofFloat(0.0f, 0.5f);
        }
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mOnCheckedChangeListener != null) {
                    // No CompoundButton exists, so null is passed as the button. The state is read
                    // when the animation ends, so if the switch is toggled again during playback
                    // the listener sees the latest value.
                    mOnCheckedChangeListener.onCheckedChanged(null, isChecked());
                }
            }
        });
        animator.start();

    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
