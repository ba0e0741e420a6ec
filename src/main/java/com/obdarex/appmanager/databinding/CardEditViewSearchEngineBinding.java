/*
 * Gives typed access to the card_edit_view_search_engine layout, whose root is a LinearLayout. It
 * holds two TextViews (apNameView, nameView), two ImageViews (appIconView, iconView) and two
 * MaterialButtons (appChangeButton, changeButton). inflate builds the layout and passes the root
 * to bind. bind looks the six views up in alphabetical order of id and returns a binding with all
 * of them, or throws a NullPointerException naming the first missing id.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

/**
 * 编辑搜索引擎
 */
public final class CardEditViewSearchEngineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apNameView;

  @NonNull
  public final MaterialButton appChangeButton;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final ImageView iconView;

  /**
   * This field uses the same R.id.nameView as the marquee text binding, where it is a
   * TextInputLayout. Each binding searches only under its own root, so the two do not collide.
   */
  @NonNull
  public final TextView nameView;

  private CardEditViewSearchEngineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apNameView, @NonNull MaterialButton appChangeButton,
      @NonNull ImageView appIconView, @NonNull MaterialButton changeButton,
      @NonNull ImageView iconView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.apNameView = apNameView;
    this.appChangeButton = appChangeButton;
    this.appIconView = appIconView;
    this.changeButton = changeButton;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEditViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView does that only when attachToParent is true, so a
    // null parent is allowed only with false.
    View root = inflater.inflate(R.layout.card_edit_view_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEditViewSearchEngineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Suppose apNameView, appChangeButton and appIconView are found but changeButton is not. Then
    // id is R.id.changeButton at the break, and iconView and nameView are never searched.
    missingId: {
      id = R.id.apNameView;
      TextView apNameView = ViewBindings.findChildViewById(rootView, id);
      if (apNameView == null) {
        break missingId;
      }

      id = R.id.appChangeButton;
      MaterialButton appChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (appChangeButton == null) {
        break missingId;
      }

      id = R.id.appIconView;
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      // The view with this id must be a TextView here; any other view type fails the assignment
      // with ClassCastException.
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new CardEditViewSearchEngineBinding((LinearLayout) rootView, apNameView,
          appChangeButton, appIconView, changeButton, iconView, nameView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
