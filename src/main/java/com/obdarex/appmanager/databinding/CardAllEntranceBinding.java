/*
 * Holds typed references to the card_all_entrance layout, whose FrameLayout root must contain a
 * LinearLayout with id appContainer. The inflate overloads inflate that layout and pass it to
 * bind. bind returns a holder with both references set, or throws a NullPointerException naming
 * appContainer when it is not found below the root.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CardAllEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appContainer;

  private CardAllEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appContainer) {
    this.rootView = rootView;
    this.appContainer = appContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAllEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAllEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_all_entrance, parent, false);
    // The inflater uses parent only for layout params, so the view joins parent here; this needs
    // parent to be non-null whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAllEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.appContainer;
      LinearLayout appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though the
      // child lookup succeeded.
      return new CardAllEntranceBinding((FrameLayout) rootView, appContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
