/*
 * Binds the search screen layout, which exposes no child views, only its LinearLayout root. Both
 * inflate overloads hand the inflated tree to bind, which checks the root and casts it.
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

/**
 * A view binding over the XML layout activity_search.xml, bound to a specified view hierarchy or
 * inflated fresh.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent only shapes layout params; attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference the root, this check is the one place a null view is
    // rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySearchBinding((LinearLayout) rootView);
  }
}
