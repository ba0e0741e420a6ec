/*
 * Gives typed access to the inflated root of activity_feed_edit: inflate builds the tree and
 * passes it to bind, which checks and casts the root and wraps it.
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

/**
 * Binds the home feed editor activity, whose layout holds only the navigation host.
 */
public final class ActivityFeedEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityFeedEditBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ActivityFeedEditBinding((FrameLayout) rootView);
  }
}
