/*
 * Binds the T9 panel activity layout: a FrameLayout root holding a background image, a capture
 * button, a fragment container and a ShadowLayout panel. Both inflate overloads pass the tree to
 * bind. bind finds the four children by ID in sequence and throws, naming the first one that is
 * missing. The fifth field, viewActivityRoot, is never searched for: it is the root cast to
 * FrameLayout, so it and getRoot() return the same object.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lihang.ShadowLayout;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_t9_panel.xml, bound to a specified view hierarchy or
 * inflated fresh.
 */
public final class ActivityT9PanelBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final MaterialButton capture;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ShadowLayout panelRoot;

  /**
   * Same object as rootView, set from the root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout viewActivityRoot;

  private ActivityT9PanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundView,
      @NonNull MaterialButton capture, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ShadowLayout panelRoot, @NonNull FrameLayout viewActivityRoot) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.capture = capture;
    this.fragmentContainer = fragmentContainer;
    this.panelRoot = panelRoot;
    this.viewActivityRoot = viewActivityRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT9PanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT9PanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent only supplies layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_t9_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT9PanelBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports that view; for example, a missing
    // capture button stops the search before fragmentContainer and panelRoot.
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.capture;
      MaterialButton capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.panelRoot;
      ShadowLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      // Taken from the root by casting, not by a child lookup, so it needs no null check.
      FrameLayout viewActivityRoot = (FrameLayout) rootView;

      // Reached only after all four lookups succeed; the root is cast again, giving both fields
      // the same FrameLayout.
      return new ActivityT9PanelBinding((FrameLayout) rootView, backgroundView, capture,
          fragmentContainer, panelRoot, viewActivityRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
