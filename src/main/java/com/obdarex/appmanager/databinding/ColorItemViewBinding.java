/*
 * Wraps the color_item_view layout, a FrameLayout root with two ImageView children, closeView and
 * colorView, behind final typed fields. The inflate overloads delegate to bind. bind looks up both
 * children by ID and throws a NullPointerException naming the first one not found.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ColorItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView colorView;

  private ColorItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
      @NonNull ImageView colorView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R, so the layout ID is
    // identical either way.
    View root = inflater.inflate(xyz.obdarex.smartdrawer.R.layout.color_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // closeView is checked first, so if both children are absent the message names closeView.
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = xyz.obdarex.smartdrawer.R.id.colorView;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws a ClassCastException here,
      // after both children were found.
      return new ColorItemViewBinding((FrameLayout) rootView, closeView, colorView);
    }
    // id holds whichever of the two IDs failed its lookup, since each is assigned just before its
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
