/*
 * Binds the card_app_entrance_item layout: a LinearLayout root holding an icon image, open and
 * share MaterialButtons, and subtitle and title text views. Both inflate overloads inflate the
 * layout and call bind. bind resolves the five children one after another and builds the holder
 * only when all are present. The first missing one ends the search, and its resource name is put
 * in the exception.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

public final class CardAppEntranceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton openView;

  @NonNull
  public final MaterialButton shareView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private CardAppEntranceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull MaterialButton openView, @NonNull MaterialButton shareView,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.openView = openView;
    this.shareView = shareView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppEntranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root without attaching it. The explicit
    // addView below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.card_app_entrance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppEntranceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The search order is icon, open, share, subtitle, title. If openView and titleView are both
      // missing, only openView is reported.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.openView;
      MaterialButton openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.shareView;
      MaterialButton shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new CardAppEntranceItemBinding((LinearLayout) rootView, iconView, openView, shareView,
          subtitleView, titleView);
    }
    // id holds the last id tried, which is the one that failed, so getResourceName yields its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
