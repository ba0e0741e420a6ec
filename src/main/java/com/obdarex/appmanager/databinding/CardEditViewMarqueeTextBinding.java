/*
 * Gives typed access to the controls of the card_edit_view_marquee_text layout, under a
 * LinearLayout root. The controls are a MaterialButtonToggleGroup, two Buttons, a TextInputLayout
 * with id nameView, and three Sliders for space, speed and text size. inflate builds the layout
 * from R.layout.card_edit_view_marquee_text and passes its root to bind. bind resolves the seven
 * views in a fixed order. It returns a binding holding them all, or throws a NullPointerException
 * naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputLayout;

import xyz.obdarex.smartdrawer.R;

/**
 * 编辑滚动文本
 */
public final class CardEditViewMarqueeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup colorButtonGroup;

  @NonNull
  public final Button colorCustomButton;

  @NonNull
  public final Button colorDefaultButton;

  /**
   * R.id.nameView is one app-wide id; in this layout the view found under it must be a
   * TextInputLayout.
   */
  @NonNull
  public final TextInputLayout nameView;

  @NonNull
  public final Slider spaceSlider;

  @NonNull
  public final Slider speedSlider;

  @NonNull
  public final Slider textSizeSlider;

  private CardEditViewMarqueeTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonToggleGroup colorButtonGroup, @NonNull Button colorCustomButton,
      @NonNull Button colorDefaultButton, @NonNull TextInputLayout nameView,
      @NonNull Slider spaceSlider, @NonNull Slider speedSlider, @NonNull Slider textSizeSlider) {
    this.rootView = rootView;
    this.colorButtonGroup = colorButtonGroup;
    this.colorCustomButton = colorCustomButton;
    this.colorDefaultButton = colorDefaultButton;
    this.nameView = nameView;
    this.spaceSlider = spaceSlider;
    this.speedSlider = speedSlider;
    this.textSizeSlider = textSizeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEditViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The root joins parent through
    // addView, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_edit_view_marquee_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEditViewMarqueeTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // As a trace: colorButtonGroup, colorCustomButton and colorDefaultButton are found but
    // nameView is absent. id then holds R.id.nameView at the break, the three sliders are never
    // searched, and the message names nameView.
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

      id = R.id.nameView;
      TextInputLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.spaceSlider;
      Slider spaceSlider = ViewBindings.findChildViewById(rootView, id);
      if (spaceSlider == null) {
        break missingId;
      }

      id = R.id.speedSlider;
      Slider speedSlider = ViewBindings.findChildViewById(rootView, id);
      if (speedSlider == null) {
        break missingId;
      }

      id = R.id.textSizeSlider;
      Slider textSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSlider == null) {
        break missingId;
      }

      // Seven successful lookups lead here, so the binding never holds a null view. The cast fails
      // if rootView is not a LinearLayout.
      return new CardEditViewMarqueeTextBinding((LinearLayout) rootView, colorButtonGroup,
          colorCustomButton, colorDefaultButton, nameView, spaceSlider, speedSlider, textSizeSlider);
    }
    // The id left by the failed step is turned into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
