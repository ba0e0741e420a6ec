/*
 * Binds the activity_app_list layout, whose LinearLayout root has no bound child views. inflate
 * always inflates without attaching and adds the root to the parent only on request, and bind just
 * wraps the root view.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.obdarex.smartdrawer.R;

public final class ActivityAppListBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Private, so instances only come from bind.
 */
private ActivityAppListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a parent is still used
    // for its layout params.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityAppListBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here explicitly.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    return new ActivityAppListBinding((LinearLayout) rootView);
}
}
