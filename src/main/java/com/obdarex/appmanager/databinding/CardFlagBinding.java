/*
 * Holds typed references to the card_flag layout's root LinearLayout and its flag_container child.
 * The inflate overloads build the view tree and hand its root to bind. bind looks up the child by
 * id and either wraps both views in a binding or throws naming the missing id.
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

public final class CardFlagBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Set once in bind, which only builds the binding after this lookup returned a view.
   */
  @NonNull public final LinearLayout flagContainer;

  private CardFlagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flagContainer) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFlagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params. Attaching is done
    // separately below, so the view returned is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.card_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFlagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId:
    {
      id = R.id.flag_container;
      LinearLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with a
      // ClassCastException rather than the missing-view error.
      return new CardFlagBinding((LinearLayout) rootView, flagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
