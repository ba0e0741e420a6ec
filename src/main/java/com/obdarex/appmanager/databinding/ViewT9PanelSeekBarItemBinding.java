/*
 * Holds typed references to the five children of a seek-bar row: the seek bar and text views for
 * its title, current value and minimum and maximum labels. inflate builds the row and passes its
 * root to bind. bind looks up each child and either builds the binding or throws, naming the first
 * id it did not find.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ViewT9PanelSeekBarItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so a row whose root has any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView maxValueView;

  @NonNull
  public final TextView minValueView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private ViewT9PanelSeekBarItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView maxValueView, @NonNull TextView minValueView,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView titleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.maxValueView = maxValueView;
    this.minValueView = minValueView;
    this.seekbar = seekbar;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewT9PanelSeekBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewT9PanelSeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the layout's own root comes back for bind. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_t9_panel_seek_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewT9PanelSeekBarItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below.
    int id;
    // The lookup order is max, min, seekbar, title, value. If several ids are absent, only the
    // first of them in this order is reported.
    missingId: {
      id = R.id.maxValueView;
      TextView maxValueView = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView == null) {
        break missingId;
      }

      id = R.id.minValueView;
      TextView minValueView = ViewBindings.findChildViewById(rootView, id);
      if (minValueView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // This child must be an AppCompatSeekBar or a subclass of it, because the assignment casts
      // the result.
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ViewT9PanelSeekBarItemBinding((LinearLayoutCompat) rootView, maxValueView,
          minValueView, seekbar, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
