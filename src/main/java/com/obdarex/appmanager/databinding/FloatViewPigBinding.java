/*
 * Binds the pig floating view, a FrameLayout root with two LottieAnimationView children,
 * animation_view and loadingView. inflate builds R.layout.float_view_pig, optionally adds it to a
 * parent, and passes the root to bind. bind resolves both views by id and throws, naming whichever
 * is absent first.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import xyz.obdarex.smartdrawer.R;

public final class FloatViewPigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView loadingView;

  private FloatViewPigBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatViewPigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatViewPigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the layout root, not the parent, comes back. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.float_view_pig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatViewPigBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The layout id is the snake_case animation_view while the field is animationView, so a
      // failure here reports "<package>:id/animation_view".
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after both lookups have
      // succeeded.
      return new FloatViewPigBinding((FrameLayout) rootView, animationView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
