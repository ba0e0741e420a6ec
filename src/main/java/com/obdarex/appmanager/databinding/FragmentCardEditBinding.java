/*
 * Binds the five views of the fragment_card_edit layout to final fields so callers reach them
 * without lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each view by id in a fixed order and calls the private constructor only once all of them are
 * found. A binding therefore never holds a null view, and its LinearLayout root is reached through
 * getRoot.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

public final class FragmentCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bkgView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final TextView cardNameView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final LinearLayout modifyContainer;

  private FragmentCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bkgView, @NonNull FrameLayout cardContainer,
      @NonNull TextView cardNameView, @NonNull MaterialButton closeButton,
      @NonNull LinearLayout modifyContainer) {
    this.rootView = rootView;
    this.bkgView = bkgView;
    this.cardContainer = cardContainer;
    this.cardNameView = cardNameView;
    this.closeButton = closeButton;
    this.modifyContainer = modifyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it, and false stops the inflater
    // from attaching. Attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bkgView;
      // Returns null when no view under rootView has this id, which sends control to the throw
      // below.
      AppCompatImageView bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardNameView;
      TextView cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.modifyContainer;
      LinearLayout modifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentCardEditBinding((LinearLayout) rootView, bkgView, cardContainer,
          cardNameView, closeButton, modifyContainer);
    }
    // Example: if bkgView is found but cardContainer is not, id still holds R.id.cardContainer,
    // and the message ends with its name, such as package:id/cardContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
