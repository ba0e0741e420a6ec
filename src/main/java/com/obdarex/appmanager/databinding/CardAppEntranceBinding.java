/*
 * Gives typed access to the card_app_entrance layout: a LinearLayout root with a nested
 * LinearLayout, iconsContainer. inflate creates the views from the layout and passes the root to
 * bind. bind returns a holder only if iconsContainer is found below the root, and otherwise throws
 * with the missing id's name.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CardAppEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconsContainer;

  private CardAppEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconsContainer) {
    this.rootView = rootView;
    this.iconsContainer = iconsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that bind always receives the inflated root
    // itself. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.card_app_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's root element has another type, this
      // throws ClassCastException.
      return new CardAppEntranceBinding((LinearLayout) rootView, iconsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
