/*
 * Gives typed access to the card_edit_view_search_items layout, under a LinearLayout root. It
 * holds three SeekBarItemViews with ids appIconSizeSeekBar, appTextSizeSeekBar and
 * columnCountSeekBar, and a MaterialButton with id setSearchButton. inflate builds the layout and
 * hands its root to bind, which finds the four views in that order and stores them in final public
 * fields. A layout lacking any of them yields a NullPointerException naming the first missing id
 * instead of a binding.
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

import com.google.android.material.button.MaterialButton;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;

import xyz.obdarex.smartdrawer.R;

/**
 * 编辑搜索项
 */
public final class CardEditViewSearchItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarItemView appIconSizeSeekBar;

  @NonNull
  public final SeekBarItemView appTextSizeSeekBar;

  @NonNull
  public final SeekBarItemView columnCountSeekBar;

  @NonNull
  public final MaterialButton setSearchButton;

  private CardEditViewSearchItemsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarItemView appIconSizeSeekBar, @NonNull SeekBarItemView appTextSizeSeekBar,
      @NonNull SeekBarItemView columnCountSeekBar, @NonNull MaterialButton setSearchButton) {
    this.rootView = rootView;
    this.appIconSizeSeekBar = appIconSizeSeekBar;
    this.appTextSizeSeekBar = appTextSizeSeekBar;
    this.columnCountSeekBar = columnCountSeekBar;
    this.setSearchButton = setSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditViewSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEditViewSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so parent must be non-null when
    // it is true.
    View root = inflater.inflate(R.layout.card_edit_view_search_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEditViewSearchItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If appIconSizeSeekBar is found but appTextSizeSeekBar is not, id is R.id.appTextSizeSeekBar
    // when the break runs. columnCountSeekBar and setSearchButton are then never searched.
    missingId: {
      id = R.id.appIconSizeSeekBar;
      SeekBarItemView appIconSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (appIconSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.appTextSizeSeekBar;
      SeekBarItemView appTextSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (appTextSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.columnCountSeekBar;
      SeekBarItemView columnCountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (columnCountSeekBar == null) {
        break missingId;
      }

      id = R.id.setSearchButton;
      MaterialButton setSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (setSearchButton == null) {
        break missingId;
      }

      // All four lookups returned views. rootView must be a LinearLayout or the cast throws.
      return new CardEditViewSearchItemsBinding((LinearLayout) rootView, appIconSizeSeekBar,
          appTextSizeSeekBar, columnCountSeekBar, setSearchButton);
    }
    // The message carries the full resource name of the id that the failed step stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
