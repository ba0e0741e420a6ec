/*
 * Binds the favorites card editor layout: a LinearLayout root holding a MaterialButton, a
 * SwitchCompat and three SeekBarItemView controls. The inflate overloads produce the root and
 * defer to bind. bind resolves the five children in declaration order and stops at the first
 * absent one; otherwise it wraps them all in one binding whose fields are final and non-null.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;

import xyz.obdarex.smartdrawer.R;

public final class ViewFavoriteCardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addView;

  @NonNull
  public final SeekBarItemView iconSizeView;

  @NonNull
  public final SeekBarItemView itemWidthView;

  @NonNull
  public final SwitchCompat showTitleSwitch;

  @NonNull
  public final SeekBarItemView titleSizeView;

  /**
   * The three SeekBarItemView arguments are positional, so bind must pass iconSizeView,
   * itemWidthView and titleSizeView in exactly this order, or the fields would point at the wrong
   * controls.
   */
  private ViewFavoriteCardEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addView, @NonNull SeekBarItemView iconSizeView,
      @NonNull SeekBarItemView itemWidthView, @NonNull SwitchCompat showTitleSwitch,
      @NonNull SeekBarItemView titleSizeView) {
    this.rootView = rootView;
    this.addView = addView;
    this.iconSizeView = iconSizeView;
    this.itemWidthView = itemWidthView;
    this.showTitleSwitch = showTitleSwitch;
    this.titleSizeView = titleSizeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_favorite_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteCardEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addView;
      MaterialButton addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.iconSizeView;
      SeekBarItemView iconSizeView = ViewBindings.findChildViewById(rootView, id);
      if (iconSizeView == null) {
        break missingId;
      }

      id = R.id.itemWidthView;
      SeekBarItemView itemWidthView = ViewBindings.findChildViewById(rootView, id);
      if (itemWidthView == null) {
        break missingId;
      }

      // The switch sits between the seek bar lookups. If both it and titleSizeView are missing,
      // only showTitleSwitch is reported, since the block exits on the first null.
      id = R.id.showTitleSwitch;
      SwitchCompat showTitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTitleSwitch == null) {
        break missingId;
      }

      id = R.id.titleSizeView;
      SeekBarItemView titleSizeView = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the given root is another view type.
      return new ViewFavoriteCardEditBinding((LinearLayout) rootView, addView, iconSizeView,
          itemWidthView, showTitleSwitch, titleSizeView);
    }
    // Resources.getResourceName yields the full package:type/entry name for the id, which the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
