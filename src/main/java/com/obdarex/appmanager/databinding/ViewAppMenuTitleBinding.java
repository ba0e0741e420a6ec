/*
 * Binds the view_app_menu_title layout: a LinearLayout root holding a nested LinearLayout, two
 * ImageViews and a TextView, found by appDetailView, freedomWindowView, iv_icon and tv_title. Both
 * inflate overloads pass the inflated tree to bind, which looks the four IDs up in that order. If
 * one is absent, bind throws NullPointerException with its resource name; otherwise it builds the
 * binding.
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

public final class ViewAppMenuTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID below the root. findChildViewById skips the root itself, so this is
   * always a different object from rootView, despite having the same class.
   */
  @NonNull
  public final LinearLayout appDetailView;

  @NonNull
  public final ImageView freedomWindowView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ViewAppMenuTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appDetailView, @NonNull ImageView freedomWindowView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appDetailView = appDetailView;
    this.freedomWindowView = freedomWindowView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the LinearLayout root reaches bind. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_app_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppMenuTitleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The order is appDetailView, freedomWindowView, iv_icon, tv_title. Only the first missing
      // ID is reported, and the lookups after it are skipped.
      id = R.id.appDetailView;
      LinearLayout appDetailView = ViewBindings.findChildViewById(rootView, id);
      if (appDetailView == null) {
        break missingId;
      }

      id = R.id.freedomWindowView;
      ImageView freedomWindowView = ViewBindings.findChildViewById(rootView, id);
      if (freedomWindowView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must then be a LinearLayout or the
      // cast throws ClassCastException.
      return new ViewAppMenuTitleBinding((LinearLayout) rootView, appDetailView, freedomWindowView,
          ivIcon, tvTitle);
    }
    // id still holds the ID that failed. For example, a missing tv_title leaves id =
    // R.id.tv_title, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
