/*
 * Gives typed access to the controls of the card_edit_view_divider layout, under a LinearLayout
 * root. The controls are a MaterialButtonToggleGroup, three Buttons with ids colorCustomButton,
 * colorDefaultButton and colorTransparentButton, and a Slider with id heightSlider. Both inflate
 * overloads end in bind, which finds the five views by id in that order and stores them in final
 * public fields. Callers get either a fully populated binding or a NullPointerException naming the
 * first id that was not found, never a binding with a null field.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import xyz.obdarex.smartdrawer.R;

/**
 * 编辑分隔符
 */
public final class CardEditViewDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup colorButtonGroup;

  @NonNull
  public final Button colorCustomButton;

  @NonNull
  public final Button colorDefaultButton;

  @NonNull
  public final Button colorTransparentButton;

  @NonNull
  public final Slider heightSlider;

  private CardEditViewDividerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonToggleGroup colorButtonGroup, @NonNull Button colorCustomButton,
      @NonNull Button colorDefaultButton, @NonNull Button colorTransparentButton,
      @NonNull Slider heightSlider) {
    this.rootView = rootView;
    this.colorButtonGroup = colorButtonGroup;
    this.colorCustomButton = colorCustomButton;
    this.colorDefaultButton = colorDefaultButton;
    this.colorTransparentButton = colorTransparentButton;
    this.heightSlider = heightSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEditViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_edit_view_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEditViewDividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, suppose the toggle group and the custom button are present but
    // colorDefaultButton is not. Then id is R.id.colorDefaultButton when the break runs, and the
    // transparent button and the slider are never searched.
    missingId: {
      id = R.id.colorButtonGroup;
      MaterialButtonToggleGroup colorButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorButtonGroup == null) {
        break missingId;
      }

      id = R.id.colorCustomButton;
      Button colorCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (colorCustomButton == null) {
        break missingId;
      }

      id = R.id.colorDefaultButton;
      Button colorDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (colorDefaultButton == null) {
        break missingId;
      }

      id = R.id.colorTransparentButton;
      Button colorTransparentButton = ViewBindings.findChildViewById(rootView, id);
      if (colorTransparentButton == null) {
        break missingId;
      }

      id = R.id.heightSlider;
      Slider heightSlider = ViewBindings.findChildViewById(rootView, id);
      if (heightSlider == null) {
        break missingId;
      }

      // Every lookup succeeded, so every field of the binding is non-null. rootView must be a
      // LinearLayout or the cast fails.
      return new CardEditViewDividerBinding((LinearLayout) rootView, colorButtonGroup,
          colorCustomButton, colorDefaultButton, colorTransparentButton, heightSlider);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
