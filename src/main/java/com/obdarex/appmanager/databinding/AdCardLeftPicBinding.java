/*
 * Binds an ad card layout with a picture on the left. Its FrameLayout root holds a background
 * image, a poster image, a title, a bottom text, a button text and a tags container. Both inflate
 * overloads pass the tree to bind. bind looks up all six views below the root in a fixed order and
 * builds the binding only once every one is found. Otherwise it throws with the resource name of
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout ad_card_left_pic.xml, bound to a specified view hierarchy or
 * inflated fresh.
 */
public final class AdCardLeftPicBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bkgView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final ImageView posterView;

  /**
   * Typed as LinearLayout, so a view with this ID of another type fails at assignment in bind.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView titleView;

  private AdCardLeftPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView bkgView,
      @NonNull TextView bottomTextView, @NonNull TextView buttonTextView,
      @NonNull ImageView posterView, @NonNull LinearLayout tagsContainer,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bkgView = bkgView;
    this.bottomTextView = bottomTextView;
    this.buttonTextView = buttonTextView;
    this.posterView = posterView;
    this.tagsContainer = tagsContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCardLeftPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCardLeftPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent only supplies layout params; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ad_card_left_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCardLeftPicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break reports the first failure; for example, with
    // posterView absent, id equals R.id.posterView and tagsContainer and titleView are skipped.
    missingId: {
      id = R.id.bkgView;
      ImageView bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.posterView;
      ImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the declared local type, so a mismatched view
      // type with this ID throws ClassCastException rather than breaking out.
      id = R.id.tagsContainer;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, matching the @NonNull fields.
      return new AdCardLeftPicBinding((FrameLayout) rootView, bkgView, bottomTextView,
          buttonTextView, posterView, tagsContainer, titleView);
    }
    // Converts the numeric ID still held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
