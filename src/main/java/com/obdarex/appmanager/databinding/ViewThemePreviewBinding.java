/*
 * Holds typed references to the twelve named children of a theme preview: two app icons and
 * labels, two key labels, the panel background and container, a rounded container, and arrow, back
 * and shadow views. inflate builds the layout and passes its root to bind. bind looks up all
 * twelve ids in order and either builds the binding or throws, naming the first id it did not
 * find. The instance only stores the views, so callers must fill in their content and styling.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appframework.widget.RoundedFrameLayout;

import xyz.obdarex.smartdrawer.R;

public final class ViewThemePreviewBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a preview layout with a different root class fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appText1;

  @NonNull
  public final TextView appText2;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final TextView key1View;

  @NonNull
  public final TextView key2View;

  @NonNull
  public final ImageView panelBkgView;

  @NonNull
  public final LinearLayout panelContainer;

  /**
   * Its class comes from the app framework module, so the view with this id must be that class or
   * a subclass of it.
   */
  @NonNull
  public final RoundedFrameLayout roundedContainer;

  @NonNull
  public final View viewShadow;

  private ViewThemePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView appText1,
      @NonNull TextView appText2, @NonNull AppCompatImageView arrowView,
      @NonNull ImageView backView, @NonNull ImageView iconView1, @NonNull ImageView iconView2,
      @NonNull TextView key1View, @NonNull TextView key2View, @NonNull ImageView panelBkgView,
      @NonNull LinearLayout panelContainer, @NonNull RoundedFrameLayout roundedContainer,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.appText1 = appText1;
    this.appText2 = appText2;
    this.arrowView = arrowView;
    this.backView = backView;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.key1View = key1View;
    this.key2View = key2View;
    this.panelBkgView = panelBkgView;
    this.panelContainer = panelContainer;
    this.roundedContainer = roundedContainer;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout's own root. The optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThemePreviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below.
    int id;
    // If a view is missing, id still holds the id tried last when the break happens. For example,
    // if panelContainer is absent, the lookups stop there, and roundedContainer and view_shadow
    // are never searched.
    missingId: {
      id = R.id.appText1;
      TextView appText1 = ViewBindings.findChildViewById(rootView, id);
      if (appText1 == null) {
        break missingId;
      }

      id = R.id.appText2;
      TextView appText2 = ViewBindings.findChildViewById(rootView, id);
      if (appText2 == null) {
        break missingId;
      }

      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iconView1;
      ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = R.id.iconView2;
      ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.key1View;
      TextView key1View = ViewBindings.findChildViewById(rootView, id);
      if (key1View == null) {
        break missingId;
      }

      id = R.id.key2View;
      TextView key2View = ViewBindings.findChildViewById(rootView, id);
      if (key2View == null) {
        break missingId;
      }

      id = R.id.panelBkgView;
      ImageView panelBkgView = ViewBindings.findChildViewById(rootView, id);
      if (panelBkgView == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      LinearLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.roundedContainer;
      // The assignment casts the result to RoundedFrameLayout, so a plain FrameLayout with this id
      // throws ClassCastException.
      RoundedFrameLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      // The resource id is view_shadow while the field is viewShadow. A missing-view message
      // therefore shows view_shadow.
      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The root cast is the last check that can
      // fail.
      return new ViewThemePreviewBinding((FrameLayout) rootView, appText1, appText2, arrowView,
          backView, iconView1, iconView2, key1View, key2View, panelBkgView, panelContainer,
          roundedContainer, viewShadow);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
