/*
 * Binds the color_list_item_view layout: a FrameLayout root whose single bound child is the
 * LinearLayout colorContainer. inflate builds the view tree and hands it to bind. bind resolves
 * that one child and throws a NullPointerException carrying its resource name when it is absent.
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

public final class ColorListItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout colorContainer;

  private ColorListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout colorContainer) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by hand below, so bind always
    // receives the inflated root, never the parent.
    View root = inflater.inflate(R.layout.color_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorListItemViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block can still read the ID
    // being searched.
    int id;
    missingId: {
      id = R.id.colorContainer;
      LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws a ClassCastException if the layout's top element is
      // of another type.
      return new ColorListItemViewBinding((FrameLayout) rootView, colorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
