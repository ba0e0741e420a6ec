/*
 * Binds the activity_blank layout, whose FrameLayout root has no bound child views. inflate
 * inflates the layout unattached and adds it to the parent only on request, and bind only wraps
 * the root.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.obdarex.smartdrawer.R;

public final class ActivityBlankBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

private ActivityBlankBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
}

@NonNull
@Override
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; adding it to the parent
    // happens separately.
    View root = inflater.inflate(R.layout.activity_blank, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityBlankBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the @NonNull annotation is not checked at runtime.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityBlankBinding((FrameLayout) rootView);
}
}
