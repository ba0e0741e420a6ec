/*
 * Holds typed references to the nine named child views of the card_widget_item layout, plus its
 * FrameLayout root, so callers reach the buttons, the name label and the HoleView container
 * without repeating lookups. Both inflate overloads end in bind, which resolves every child by ID.
 * bind either builds the holder or throws, naming the first view it could not find. Every field is
 * final and set once in the private constructor, so a binding reflects the view tree as it was
 * when bound.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.HoleView;

import xyz.obdarex.smartdrawer.R;

public final class CardWidgetItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the interface method can return the concrete
   * FrameLayout type rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final FrameLayout cardArea;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final Button downButton;

  @NonNull
  public final Button editButton;

  /**
   * Typed as HoleView, so the layout element with this ID must be that view class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HoleView itemContainer;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final Button upButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CardWidgetItemBinding(@NonNull FrameLayout rootView, @NonNull Button addButton,
      @NonNull FrameLayout cardArea, @NonNull FrameLayout cardContainer, @NonNull TextView cardName,
      @NonNull Button downButton, @NonNull Button editButton, @NonNull HoleView itemContainer,
      @NonNull Button removeButton, @NonNull Button upButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardArea = cardArea;
    this.cardContainer = cardContainer;
    this.cardName = cardName;
    this.downButton = downButton;
    this.editButton = editButton;
    this.itemContainer = itemContainer;
    this.removeButton = removeButton;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams are built. Attachment is always false
    // here and is done by hand below, so the inflater returns the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.card_widget_item, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWidgetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardArea;
      FrameLayout cardArea = ViewBindings.findChildViewById(rootView, id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.downButton;
      Button downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      HoleView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.upButton;
      Button upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new CardWidgetItemBinding((FrameLayout) rootView, addButton, cardArea, cardContainer,
          cardName, downButton, editButton, itemContainer, removeButton, upButton);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
