/*
 * Binds the padding editor layout, whose LinearLayout root holds two SeekBarItemView children
 * looked up by id. Callers either inflate a fresh copy, which then runs bind on the new root, or
 * call bind on a root they already have. In both cases bind checks every required child before any
 * binding object exists, so the public fields are never null.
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

import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;

import xyz.obdarex.smartdrawer.R;

public final class ViewCardPaddingEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarItemView paddingBottomView;

  @NonNull
  public final SeekBarItemView paddingTopView;

  /**
   * Private so that instances come only from bind, after both children are found.
   */
  private ViewCardPaddingEditBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarItemView paddingBottomView, @NonNull SeekBarItemView paddingTopView) {
    this.rootView = rootView;
    this.paddingBottomView = paddingBottomView;
    this.paddingTopView = paddingTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPaddingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardPaddingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params; attaching is done explicitly below. With attachToParent true and a
    // null parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.view_card_padding_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardPaddingEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.paddingBottomView;
      SeekBarItemView paddingBottomView = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottomView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both views are absent, the error names
      // paddingBottomView; if only paddingTopView is absent, the block exits with id holding its
      // id.
      id = R.id.paddingTopView;
      SeekBarItemView paddingTopView = ViewBindings.findChildViewById(rootView, id);
      if (paddingTopView == null) {
        break missingId;
      }

      return new ViewCardPaddingEditBinding((LinearLayout) rootView, paddingBottomView, paddingTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
