/*
 * Binds the T9 panel theme editor layout: a FrameLayout root over a cover view and an editor
 * background image. bind looks up the two children below the root and throws with the first
 * missing ID's name. viewActivityRoot is the root itself cast to FrameLayout, so it is the same
 * object getRoot() returns.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_t9_panel_theme_editor.xml, bound to a specified view
 * hierarchy or inflated fresh.
 */
public final class ActivityT9PanelThemeEditorBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind requires a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View backgroundCoverView;

  @NonNull
  public final ImageView editorBackgroundView;

  @NonNull
  public final FrameLayout viewActivityRoot;

  private ActivityT9PanelThemeEditorBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundCoverView, @NonNull ImageView editorBackgroundView,
      @NonNull FrameLayout viewActivityRoot) {
    this.rootView = rootView;
    this.backgroundCoverView = backgroundCoverView;
    this.editorBackgroundView = editorBackgroundView;
    this.viewActivityRoot = viewActivityRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT9PanelThemeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT9PanelThemeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_t9_panel_theme_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT9PanelThemeEditorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if editorBackgroundView is absent the message names it, and
    // a missing backgroundCoverView stops the search at the first step.
    missingId: {
      id = R.id.backgroundCoverView;
      View backgroundCoverView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCoverView == null) {
        break missingId;
      }

      id = R.id.editorBackgroundView;
      ImageView editorBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (editorBackgroundView == null) {
        break missingId;
      }

      // Alias of the root obtained by casting, not searched for among the children.
      FrameLayout viewActivityRoot = (FrameLayout) rootView;

      return new ActivityT9PanelThemeEditorBinding((FrameLayout) rootView, backgroundCoverView,
          editorBackgroundView, viewActivityRoot);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
