/*
 * Binds the activity_app_tag_edit layout: a LinearLayout root with three TagGroupView children for
 * category, custom and default tags. bind looks the three up in that order and stops at the first
 * one it cannot find. It throws a NullPointerException naming that id, or otherwise builds the
 * binding with all three views.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.TagGroupView;

import xyz.obdarex.smartdrawer.R;

public final class ActivityAppTagEditBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TagGroupView categoryTagGroup;

@NonNull
public final TagGroupView customTagGroup;

@NonNull
public final TagGroupView defaultTagGroup;

/**
 * Private, so a binding only exists once bind has found all three groups.
 */
private ActivityAppTagEditBinding(@NonNull LinearLayout rootView,
        @NonNull TagGroupView categoryTagGroup, @NonNull TagGroupView customTagGroup,
        @NonNull TagGroupView defaultTagGroup) {
    this.rootView = rootView;
    this.categoryTagGroup = categoryTagGroup;
    this.customTagGroup = customTagGroup;
    this.defaultTagGroup = defaultTagGroup;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityAppTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityAppTagEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_app_tag_edit, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityAppTagEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the right view; e.g. if customTagGroup is
    // missing, the message names R.id.customTagGroup and defaultTagGroup is never looked up.
    missingId: {
        id = R.id.categoryTagGroup;
        TagGroupView categoryTagGroup = ViewBindings.findChildViewById(rootView, id);
        if (categoryTagGroup == null) {
            break missingId;
        }

        id = R.id.customTagGroup;
        TagGroupView customTagGroup = ViewBindings.findChildViewById(rootView, id);
        if (customTagGroup == null) {
            break missingId;
        }

        id = R.id.defaultTagGroup;
        TagGroupView defaultTagGroup = ViewBindings.findChildViewById(rootView, id);
        if (defaultTagGroup == null) {
            break missingId;
        }

        // Reached only when all three lookups succeeded; the root must really be a LinearLayout
        // for the cast.
        return new ActivityAppTagEditBinding((LinearLayout) rootView, categoryTagGroup,
                customTagGroup, defaultTagGroup);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
