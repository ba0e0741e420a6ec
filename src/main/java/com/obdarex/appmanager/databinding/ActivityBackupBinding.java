/*
 * Binds the activity_backup layout: a ConstraintLayout root holding one FragmentContainerView.
 * bind looks up that container by id and fails with a NullPointerException naming the id when it
 * is absent. inflate inflates the layout unattached and adds it to the parent only when requested.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ActivityBackupBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FragmentContainerView fragmentContainerView;

/**
 * Private, so instances only come from bind after the container has been found.
 */
private ActivityBackupBinding(@NonNull ConstraintLayout rootView,
        @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so the parent supplies layout
    // params but does not become the bound root.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityBackupBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the block is left with id still set, so the code after the block can name
    // the missing view.
    missingId: {
        id = R.id.fragmentContainerView;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerView == null) {
            break missingId;
        }

        // The cast requires a ConstraintLayout root; any other root type throws
        // ClassCastException.
        return new ActivityBackupBinding((ConstraintLayout) rootView, fragmentContainerView);
    }
    // The resource name read here becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
