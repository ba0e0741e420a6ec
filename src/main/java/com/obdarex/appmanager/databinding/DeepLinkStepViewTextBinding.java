/*
 * Binds the deep_link_step_view_text layout: a LinearLayout root with a hint TextView and a
 * TextInputLayout. The inflate overloads delegate to bind. bind resolves both children by ID and
 * throws a NullPointerException naming the first one not found. The hintTextView and inputLayout
 * IDs also appear in DeepLinkStepViewGaodeBinding. Each binding searches only under its own root,
 * so the shared IDs do not interfere.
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

import com.google.android.material.textfield.TextInputLayout;

import xyz.obdarex.smartdrawer.R;

public final class DeepLinkStepViewTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a plain TextView; callers set its text, and this holder only keeps the reference.
   */
  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextInputLayout inputLayout;

  private DeepLinkStepViewTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTextView, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkStepViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkStepViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.deep_link_step_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkStepViewTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // hintTextView is checked before inputLayout, so if both are absent the message names
      // hintTextView.
      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's top element
      // is of another type.
      return new DeepLinkStepViewTextBinding((LinearLayout) rootView, hintTextView, inputLayout);
    }
    // id holds whichever of the two IDs failed, since each is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
