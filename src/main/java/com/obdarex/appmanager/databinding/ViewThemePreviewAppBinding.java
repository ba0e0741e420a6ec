/*
 * Wraps a layout that has no named children, so the binding keeps only a root reference. Its
 * inflate adds the layout's content directly into the given parent and then binds that parent, so
 * getRoot returns the parent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import xyz.obdarex.smartdrawer.R;

public final class ViewThemePreviewAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewThemePreviewAppBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThemePreviewAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater adds the inflated content to parent.
    inflater.inflate(R.layout.view_theme_preview_app, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThemePreviewAppBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewThemePreviewAppBinding(rootView);
  }
}
