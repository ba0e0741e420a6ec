/*
 * Binds the activity_app_start_time layout: a LinearLayout root that holds startTimeView. bind
 * looks up the text view by id. If the view is missing, bind throws a NullPointerException naming
 * that id's resource name.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ActivityAppStartTimeBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView startTimeView;

private ActivityAppStartTimeBinding(@NonNull LinearLayout rootView,
        @NonNull TextView startTimeView) {
    this.rootView = rootView;
    this.startTimeView = startTimeView;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityAppStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityAppStartTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the layout root; it is added to the parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_app_start_time, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityAppStartTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the only success path; a failed lookup breaks out with id still
    // naming the view that was not found.
    missingId: {
        id = R.id.startTimeView;
        TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
        if (startTimeView == null) {
            break missingId;
        }

        // The root is cast to LinearLayout, so a layout with a different root type fails with
        // ClassCastException.
        return new ActivityAppStartTimeBinding((LinearLayout) rootView, startTimeView);
    }
    // getResourceName gives the full package:type/entry name, which makes the error message
    // identify the layout's missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
