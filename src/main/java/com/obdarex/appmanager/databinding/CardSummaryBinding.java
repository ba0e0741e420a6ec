/*
 * Binds the card_summary layout into a parent supplied by the caller rather than creating a
 * standalone root. inflate attaches the layout to the parent and then binds the parent itself. As
 * a result, getRoot returns that parent and view_content is found beneath it.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CardSummaryBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final LinearLayout viewContent;

  private CardSummaryBinding(@NonNull View rootView, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected explicitly
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to a non-null parent, so no addView call is
    // needed.
    inflater.inflate(R.layout.card_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId:
    {
      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new CardSummaryBinding(rootView, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
