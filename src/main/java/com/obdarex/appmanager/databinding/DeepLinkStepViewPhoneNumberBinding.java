/*
 * Binds the deep_link_step_view_phone_number layout: a LinearLayout root with one TextInputLayout
 * exposed as inputLayout. inflate builds the view tree and passes it to bind. bind looks that
 * child up by ID and throws a NullPointerException naming the resource when it is absent.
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

public final class DeepLinkStepViewPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child. Any edit field inside it is reached through this TextInputLayout, since
   * no separate field is kept for it.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  private DeepLinkStepViewPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkStepViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkStepViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attachment is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.deep_link_step_view_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkStepViewPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same inputLayout ID is used in other step layouts. Lookup is confined to this root, so
      // IDs do not collide across layouts.
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws a ClassCastException.
      return new DeepLinkStepViewPhoneNumberBinding((LinearLayout) rootView, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
