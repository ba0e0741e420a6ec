/*
 * Gives typed access to a request-status layout under a FrameLayout root: a failed view, a loading
 * progress bar and a retry button. inflate never lets the inflater attach, so parent only supplies
 * layout parameters. The root is then added to parent when attachToParent is true, and bind
 * collects the three children by ID. bind casts the root to FrameLayout, so it fits only views
 * whose root has that class.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

public final class ViewRequestStatusBinding implements ViewBinding {
  /**
   * Holding the root as FrameLayout lets getRoot narrow its return type; bind supplies it through
   * a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout failedView;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final MaterialButton retryButton;

  private ViewRequestStatusBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout failedView, @NonNull ContentLoadingProgressBar loadingView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.failedView = failedView;
    this.loadingView = loadingView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_request_status, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestStatusBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so the error after this block names the first missing child
    // in the order failedView, loadingView, retryButton; children after it are not checked.
    missingId: {
      id = R.id.failedView;
      LinearLayout failedView = ViewBindings.findChildViewById(rootView, id);
      if (failedView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even though all three
      // children were found.
      return new ViewRequestStatusBinding((FrameLayout) rootView, failedView, loadingView,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
