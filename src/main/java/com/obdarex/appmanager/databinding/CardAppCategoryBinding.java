/*
 * Binds the card_app_category layout, whose root is a FixGestureContainer that must contain a
 * LinearLayout with id categoryContainer. inflate builds the tree from the layout and hands it to
 * bind. bind either returns a holder with both references set or throws naming the missing id, so
 * no holder is built with a null field.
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

import com.obdarex.appmanager.widget.FixGestureContainer;

import xyz.obdarex.smartdrawer.R;

public final class CardAppCategoryBinding implements ViewBinding {
  @NonNull
  private final FixGestureContainer rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  private CardAppCategoryBinding(@NonNull FixGestureContainer rootView,
      @NonNull LinearLayout categoryContainer) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
  }

  @Override
  @NonNull
  public FixGestureContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params that suit parent.
    // The explicit addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.card_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FixGestureContainer; a different root type
      // throws ClassCastException.
      return new CardAppCategoryBinding((FixGestureContainer) rootView, categoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
