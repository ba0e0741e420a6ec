/*
 * Binds the activity_base_transparent layout: a FrameLayout root holding blackCoverView and the
 * view_trans_root FrameLayout. bind looks the two up in that order and stops at the first missing
 * one, throwing a NullPointerException with that id's resource name. inflate inflates the layout
 * unattached and adds it to the parent only on request.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ActivityBaseTransparentBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Typed as a plain View, so only View methods are available on it through the binding.
 */
@NonNull
public final View blackCoverView;

@NonNull
public final FrameLayout viewTransRoot;

/**
 * Private, so a binding only exists once bind has found both views.
 */
private ActivityBaseTransparentBinding(@NonNull FrameLayout rootView,
        @NonNull View blackCoverView, @NonNull FrameLayout viewTransRoot) {
    this.rootView = rootView;
    this.blackCoverView = blackCoverView;
    this.viewTransRoot = viewTransRoot;
}

@NonNull
@Override
public FrameLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityBaseTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityBaseTransparentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_base_transparent, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityBaseTransparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.blackCoverView;
        View blackCoverView = ViewBindings.findChildViewById(rootView, id);
        if (blackCoverView == null) {
            break missingId;
        }

        // The layout id uses underscores, and the field is its camelCase form, viewTransRoot.
        id = R.id.view_trans_root;
        FrameLayout viewTransRoot = ViewBindings.findChildViewById(rootView, id);
        if (viewTransRoot == null) {
            break missingId;
        }

        // Reached only when both lookups succeeded; the cast requires a FrameLayout root.
        return new ActivityBaseTransparentBinding((FrameLayout) rootView, blackCoverView,
                viewTransRoot);
    }
    // id still holds whichever lookup failed, e.g. R.id.view_trans_root when only blackCoverView
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
