/*
 * Gives typed access to the views of the keyboard_t9 layout: ten KeyboardButton fields and two
 * CustomKeyboardButton fields under a LinearLayout root. Both inflate overloads inflate the layout
 * and hand the tree to bind, and a caller with an already inflated tree can call bind directly.
 * bind looks each view up by ID in a fixed order, stops at the first one missing and throws, so a
 * binding object exists only when every field is non-null. All fields are final, and each points
 * at a view inside rootView.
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

import com.obdarex.appmanager.t9.panel.CustomKeyboardButton;
import com.obdarex.appmanager.t9.panel.KeyboardButton;

import xyz.obdarex.smartdrawer.R;

public final class KeyboardT9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bt0 through bt9 come from the IDs bt_0 through bt_9 in that order. bind looks them up first,
   * so a missing bt_0 is reported even when later buttons are also absent.
   */
  @NonNull
  public final KeyboardButton bt0;

  @NonNull
  public final KeyboardButton bt1;

  @NonNull
  public final KeyboardButton bt2;

  @NonNull
  public final KeyboardButton bt3;

  @NonNull
  public final KeyboardButton bt4;

  @NonNull
  public final KeyboardButton bt5;

  @NonNull
  public final KeyboardButton bt6;

  @NonNull
  public final KeyboardButton bt7;

  @NonNull
  public final KeyboardButton bt8;

  @NonNull
  public final KeyboardButton bt9;

  /**
   * btOpen and customButton share the CustomKeyboardButton type but come from the separate IDs
   * bt_open and customButton. They are checked after all ten digit buttons.
   */
  @NonNull
  public final CustomKeyboardButton btOpen;

  @NonNull
  public final CustomKeyboardButton customButton;

  private KeyboardT9Binding(@NonNull LinearLayout rootView, @NonNull KeyboardButton bt0,
      @NonNull KeyboardButton bt1, @NonNull KeyboardButton bt2, @NonNull KeyboardButton bt3,
      @NonNull KeyboardButton bt4, @NonNull KeyboardButton bt5, @NonNull KeyboardButton bt6,
      @NonNull KeyboardButton bt7, @NonNull KeyboardButton bt8, @NonNull KeyboardButton bt9,
      @NonNull CustomKeyboardButton btOpen, @NonNull CustomKeyboardButton customButton) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.bt9 = bt9;
    this.btOpen = btOpen;
    this.customButton = customButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardT9Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardT9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the View it returns is the layout root and not
    // the parent, which is what bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.keyboard_t9, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardT9Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.bt_0;
      // findChildViewById searches the children of rootView and not rootView itself, so each of
      // these IDs must sit on a descendant.
      KeyboardButton bt0 = ViewBindings.findChildViewById(rootView, id);
      if (bt0 == null) {
        break missingId;
      }

      id = R.id.bt_1;
      KeyboardButton bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt_2;
      KeyboardButton bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt_3;
      KeyboardButton bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt_4;
      KeyboardButton bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt_5;
      KeyboardButton bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt_6;
      KeyboardButton bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.bt_7;
      KeyboardButton bt7 = ViewBindings.findChildViewById(rootView, id);
      if (bt7 == null) {
        break missingId;
      }

      id = R.id.bt_8;
      KeyboardButton bt8 = ViewBindings.findChildViewById(rootView, id);
      if (bt8 == null) {
        break missingId;
      }

      id = R.id.bt_9;
      KeyboardButton bt9 = ViewBindings.findChildViewById(rootView, id);
      if (bt9 == null) {
        break missingId;
      }

      id = R.id.bt_open;
      CustomKeyboardButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.customButton;
      CustomKeyboardButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null views.
      return new KeyboardT9Binding((LinearLayout) rootView, bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7,
          bt8, bt9, btOpen, customButton);
    }
    // id still holds the ID whose lookup failed. For example, if bt_3 is absent, the block breaks
    // right after id = R.id.bt_3, and the message carries that resource's name. The String
    // missingId shares the label's name but lives in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
