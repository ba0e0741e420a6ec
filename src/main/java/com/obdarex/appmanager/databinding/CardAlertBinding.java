/*
 * Wraps the card_alert layout: a FrameLayout root holding a rounded alertRoot container, a
 * background LinearLayout, close and icon images and two message text views. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up all six children in a fixed
 * order and constructs the holder only after every lookup succeeds. The first absent id stops the
 * search and is named in the exception. Every field is final, so a holder keeps the views it was
 * bound to.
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

import com.obdarex.appframework.widget.RoundedFrameLayout;

import xyz.obdarex.smartdrawer.R;

public final class CardAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedFrameLayout alertRoot;

  @NonNull
  public final LinearLayout bkgView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView msgLine1View;

  @NonNull
  public final TextView msgLine2View;

  private CardAlertBinding(@NonNull FrameLayout rootView, @NonNull RoundedFrameLayout alertRoot,
      @NonNull LinearLayout bkgView, @NonNull ImageView closeView, @NonNull ImageView iconView,
      @NonNull TextView msgLine1View, @NonNull TextView msgLine2View) {
    this.rootView = rootView;
    this.alertRoot = alertRoot;
    this.bkgView = bkgView;
    this.closeView = closeView;
    this.iconView = iconView;
    this.msgLine1View = msgLine1View;
    this.msgLine2View = msgLine2View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The view is added just below, and only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if alertRoot and closeView are both absent, the message
      // names alertRoot only.
      id = R.id.alertRoot;
      RoundedFrameLayout alertRoot = ViewBindings.findChildViewById(rootView, id);
      if (alertRoot == null) {
        break missingId;
      }

      id = R.id.bkgView;
      LinearLayout bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.msgLine1View;
      TextView msgLine1View = ViewBindings.findChildViewById(rootView, id);
      if (msgLine1View == null) {
        break missingId;
      }

      id = R.id.msgLine2View;
      TextView msgLine2View = ViewBindings.findChildViewById(rootView, id);
      if (msgLine2View == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views; the cast requires the layout
      // root to be a FrameLayout.
      return new CardAlertBinding((FrameLayout) rootView, alertRoot, bkgView, closeView, iconView,
          msgLine1View, msgLine2View);
    }
    // getResourceName turns the int id back into the readable package:id/name form. For example,
    // when only msgLine2View is absent, the message ends in id/msgLine2View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
