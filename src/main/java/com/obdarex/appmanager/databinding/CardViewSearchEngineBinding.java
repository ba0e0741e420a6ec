/*
 * Binds the card_view_search_engine layout, a FrameLayout root with two ImageViews, an EditText
 * and a LinearLayout container. inflate builds the tree and passes its root to bind. bind checks
 * the four children in order and constructs the binding only when all exist, otherwise throwing
 * with the first missing id.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CardViewSearchEngineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * The only EditText child; its type lets callers use the editing API without a cast.
   */
  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * iconView and searchButton share the ImageView type, so swapping their arguments would compile
   * but bind the wrong views.
   */
  private CardViewSearchEngineBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull EditText inputView, @NonNull ImageView searchButton,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.inputView = inputView;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null; the layout then inflates without container layout params, and
    // attachToParent must be false.
    View root = inflater.inflate(R.layout.card_view_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewSearchEngineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so the exception after the block names the view that was not
      // found. For example, with inputView missing, iconView passes and id holds R.id.inputView.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      return new CardViewSearchEngineBinding((FrameLayout) rootView, iconView, inputView,
          searchButton, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
