/*
 * Wraps the item_view_quick_start layout, a LinearLayout root holding a clear-button image, an
 * icon and two text views. inflate builds the tree and delegates to bind, which checks each child
 * in the order bt_clear, iv_icon, tv_key, tv_title and constructs the binding only when all four
 * exist. The fields are final, so one instance always points at one inflated row.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ItemViewQuickStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvTitle;

  private ItemViewQuickStartBinding(@NonNull LinearLayout rootView, @NonNull ImageView btClear,
      @NonNull ImageView ivIcon, @NonNull TextView tvKey, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.ivIcon = ivIcon;
    this.tvKey = tvKey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_quick_start, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Adding here, rather than letting the
      // inflater attach, keeps root as the item itself, because an attaching inflate returns the
      // parent and bind would then search the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewQuickStartBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bt_clear;
      ImageView btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This LinearLayout cast is where a layout with a different root type would fail, with a
      // ClassCastException.
      return new ItemViewQuickStartBinding((LinearLayout) rootView, btClear, ivIcon, tvKey,
          tvTitle);
    }
    // getResourceName turns the failing id into its full resource name, so a missing tv_key yields
    // a message ending in the package-qualified id/tv_key name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
