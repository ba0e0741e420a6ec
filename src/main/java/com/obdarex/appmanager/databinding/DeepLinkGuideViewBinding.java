/*
 * Binds the deep_link_guide_view layout: a FrameLayout root holding a LinearLayout exposed as
 * stepViewContainer. The inflate overloads delegate to bind. bind finds that container by ID and
 * throws a NullPointerException naming the resource if it is absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class DeepLinkGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding keeps only this reference. Views that callers later add to the container are not
   * tracked here.
   */
  @NonNull
  public final LinearLayout stepViewContainer;

  private DeepLinkGuideViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout stepViewContainer) {
    this.rootView = rootView;
    this.stepViewContainer = stepViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Attaching happens below, and only when
    // attachToParent is true and the parent is non-null, or addView throws.
    View root = inflater.inflate(R.layout.deep_link_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure message always names stepViewContainer.
      id = R.id.stepViewContainer;
      LinearLayout stepViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepViewContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws a ClassCastException.
      return new DeepLinkGuideViewBinding((FrameLayout) rootView, stepViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
