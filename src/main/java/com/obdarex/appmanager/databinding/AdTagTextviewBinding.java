/*
 * Binds the ad tag layout, which is a single TextView with no children. Both inflate overloads end
 * in bind, which checks the view for null and casts it. The binding's only content is that root.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout ad_tag_textview.xml, bound to a specified view hierarchy or
 * inflated fresh.
 */
public final class AdTagTextviewBinding implements ViewBinding {
  /**
   * The TextView is both the root and the only view; callers set its text through getRoot.
   */
  @NonNull
  private final TextView rootView;

  private AdTagTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTagTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTagTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_tag_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTagTextviewBinding bind(@NonNull View rootView) {
    // With no child lookups, this is where a null view is rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new AdTagTextviewBinding((TextView) rootView);
  }
}
