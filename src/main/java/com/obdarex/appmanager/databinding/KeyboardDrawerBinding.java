/*
 * Binds the keyboard_drawer layout to typed fields. Either inflate overload builds the view tree
 * from the layout resource and can add it to a parent, then hands the root to bind. bind looks up
 * six descendant views by id and passes them, with the root cast to LinearLayout, to the private
 * constructor. Callers reach the views through the public final fields and getRoot instead of
 * calling findViewById again.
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

import com.obdarex.appmanager.card.widget.CardRecyclerView;
import com.obdarex.appmanager.t9.panel.CustomKeyboardButton;

import xyz.obdarex.smartdrawer.R;

/**
 * Every instance comes from bind, which only builds one after all six lookups succeed. That is why
 * every field can be marked NonNull.
 */
public final class KeyboardDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomKeyboardButton btBackspace;

  @NonNull
  public final CardRecyclerView cardRecyclerView;

  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CustomKeyboardButton viewArrowDown;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so the only way in is bind. A caller cannot build a binding with null or unrelated
   * views.
   */
  private KeyboardDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomKeyboardButton btBackspace, @NonNull CardRecyclerView cardRecyclerView,
      @NonNull FrameLayout keyboardContainer, @NonNull FrameLayout titleContainer,
      @NonNull CustomKeyboardButton viewArrowDown, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btBackspace = btBackspace;
    this.cardRecyclerView = cardRecyclerView;
    this.keyboardContainer = keyboardContainer;
    this.titleContainer = titleContainer;
    this.viewArrowDown = viewArrowDown;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then attaches by hand. A non-null parent still
    // lets the inflater create matching LayoutParams for the root. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.keyboard_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. A full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.bt_backspace;
      // The generic lookup is cast to the declared local type. A view with this id but a different
      // class throws ClassCastException here rather than returning null.
      CustomKeyboardButton btBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btBackspace == null) {
        break missingId;
      }

      id = R.id.cardRecyclerView;
      CardRecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.keyboardContainer;
      FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.view_arrow_down;
      CustomKeyboardButton viewArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (viewArrowDown == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. rootView itself is never
      // searched by the lookups above.
      return new KeyboardDrawerBinding((LinearLayout) rootView, btBackspace, cardRecyclerView,
          keyboardContainer, titleContainer, viewArrowDown, viewShadow);
    }
    // Turns the numeric id into its resource name for the message. Because the checks run in a
    // fixed order, only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
