/*
 * Binds the keyboard_button layout by inflating it straight into a caller-supplied parent and then
 * treating that parent as the root. Unlike the item bindings, there is no detached inflate: the
 * only factory attaches. bind then searches the parent for the icon and two text lines, so getRoot
 * returns the parent itself.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class KeyboardButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  private KeyboardButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvLine1, @NonNull TextView tvLine2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly to it and then searched;
    // null fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then runs on
    // parent, not on the inflated view.
    inflater.inflate(R.layout.keyboard_button, parent);
    return bind(parent);
  }

  @NonNull
  public static KeyboardButtonBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type works as the root.
      return new KeyboardButtonBinding(rootView, ivIcon, tvLine1, tvLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
