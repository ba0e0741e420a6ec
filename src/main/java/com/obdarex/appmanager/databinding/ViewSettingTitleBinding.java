/*
 * Gives typed access to a setting section title consisting of one text view. inflate adds the
 * layout's views into a required parent and binds that parent. bind checks for tv_title and, when
 * it is absent, throws a NullPointerException naming it.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ViewSettingTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingTitleBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingTitleBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed; the same ID is used in both the
    // lookup and the error message.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSettingTitleBinding(rootView, tvTitle);
  }

  @NonNull
  public static ViewSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, the inflated views are attached to it, so bind must find tv_title among
    // parent's descendants.
    inflater.inflate(R.layout.view_setting_title, parent);
    return bind(parent);
  }
}
