/*
 * Gives typed access to a key/value row made of a container and two text views found by ID.
 * inflate adds the layout's views into a required parent and binds that parent, which then becomes
 * the root. bind works on any view whose descendants carry the three IDs. A missing view throws a
 * NullPointerException that names its resource.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ViewKeyValueLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout keyValueContainer;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ViewKeyValueLineBinding(@NonNull View rootView,
      @NonNull LinearLayout keyValueContainer, @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.keyValueContainer = keyValueContainer;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyValueLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; with tv_key
    // absent, keyValueContainer was already found and the message names tv_key, not tv_value.
    missingId: {
      id = R.id.keyValueContainer;
      LinearLayout keyValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyValueContainer == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewKeyValueLineBinding(rootView, keyValueContainer, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewKeyValueLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly despite the annotation, so it fails with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, the inflated views are attached to it, so parent is the view that bind
    // searches and keeps as the root.
    inflater.inflate(R.layout.view_key_value_line, parent);
    return bind(parent);
  }
}
