/*
 * Wraps the card_app_info_loading layout: a LinearLayout root with a loading TextView and a
 * LottieAnimationView. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * the text view first and the animation view second, and throws naming the first id it cannot
 * find. The returned holder only stores references and does not start or stop the animation.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import xyz.obdarex.smartdrawer.R;

public final class CardAppInfoLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final LottieAnimationView loadingView;

  private CardAppInfoLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingTextView, @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.loadingTextView = loadingTextView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; the view is added to parent below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_app_info_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppInfoLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The text view is checked before the animation view, so when both are missing the message
      // names loadingTextView.
      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new CardAppInfoLoadingBinding((LinearLayout) rootView, loadingTextView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
