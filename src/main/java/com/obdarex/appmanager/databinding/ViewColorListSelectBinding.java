/*
 * Binds the color list selector layout, whose LinearLayout root contains a TextView, a
 * ColorListItemView and a SeekBarItemView. Creation always ends in bind, which resolves the three
 * children in order and builds the binding only once all are present. The binding itself just
 * holds these references and exposes the root through getRoot.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.t9.panel.theme.editor.ColorListItemView;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;

import xyz.obdarex.smartdrawer.R;

public final class ViewColorListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrowView;

  @NonNull
  public final ColorListItemView colorItemListView;

  @NonNull
  public final SeekBarItemView seekBarItemView;

  private ViewColorListSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView arrowView,
      @NonNull ColorListItemView colorItemListView, @NonNull SeekBarItemView seekBarItemView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.colorItemListView = colorItemListView;
    this.seekBarItemView = seekBarItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent only contributes
    // layout params here. The root is added to the parent only when attachToParent is true, before
    // bind runs.
    View root = inflater.inflate(R.layout.view_color_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorListSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowView;
      TextView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.colorItemListView;
      ColorListItemView colorItemListView = ViewBindings.findChildViewById(rootView, id);
      if (colorItemListView == null) {
        break missingId;
      }

      // A missing seek bar is detected last. For example, with arrowView and colorItemListView
      // present but seekBarItemView absent, id ends as R.id.seekBarItemView and the exception
      // message reports that name.
      id = R.id.seekBarItemView;
      SeekBarItemView seekBarItemView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarItemView == null) {
        break missingId;
      }

      return new ViewColorListSelectBinding((LinearLayout) rootView, arrowView, colorItemListView,
          seekBarItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
