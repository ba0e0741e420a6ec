/*
 * Binds view_app_list_item: a LinearLayout root with a CheckBox, an ImageView and two TextViews,
 * found by cb_checked, iv_icon, tv_name and tv_pkg_name. Both inflate overloads feed bind, which
 * checks the four IDs in that order and builds the binding only when all are present. Otherwise it
 * throws NullPointerException with the name of the first ID not found.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ViewAppListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four child fields are non-null on any constructed binding; bind throws before the
   * constructor runs if any lookup fails.
   */
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPkgName;

  private ViewAppListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChecked,
      @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvPkgName) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvPkgName = tvPkgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false gives the root layout params from that parent
    // without adding it; the caller decides when to attach. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first failure. For example, if tv_name is missing, tv_pkg_name is
      // never searched and the message names tv_name.
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      TextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four views are found.
      return new ViewAppListItemBinding((LinearLayout) rootView, cbChecked, ivIcon, tvName,
          tvPkgName);
    }
    // id holds the ID whose lookup broke out of the block, and getResourceName turns it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
