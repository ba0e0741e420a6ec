/*
 * Binds the extra data editor layout, a LinearLayout root with three TextInputLayout children for
 * name, type and value. Every creation path ends in bind, which fetches the three by id and
 * returns a binding only if none is missing.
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

import com.google.android.material.textfield.TextInputLayout;

import xyz.obdarex.smartdrawer.R;

public final class ViewExtraDateEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three public fields share the TextInputLayout type, so only the ids used in bind keep them
   * from being swapped. The constructor's argument order must match nameView, typeView, valueView.
   */
  @NonNull
  public final TextInputLayout nameView;

  @NonNull
  public final TextInputLayout typeView;

  @NonNull
  public final TextInputLayout valueView;

  private ViewExtraDateEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout nameView, @NonNull TextInputLayout typeView,
      @NonNull TextInputLayout valueView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.typeView = typeView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtraDateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtraDateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_extra_date_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtraDateEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nameView;
      TextInputLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextInputLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextInputLayout valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ViewExtraDateEditBinding((LinearLayout) rootView, nameView, typeView, valueView);
    }
    // Reached only after a break, with id set to the first of nameView, typeView or valueView that
    // was absent. For example, if typeView is missing, valueView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
