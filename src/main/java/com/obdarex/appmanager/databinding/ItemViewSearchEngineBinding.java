/*
 * Wraps the item_view_search_engine layout, a LinearLayout row with a delete button, an icon, a
 * name and a radio button for selection. Callers get an instance from inflate or, for an already
 * inflated row, directly from bind. Either way, bind verifies that all four children exist before
 * the private constructor stores them, so every public field is non-null for the binding's
 * lifetime.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

public final class ItemViewSearchEngineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RadioButton selectView;

  private ItemViewSearchEngineBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteView, @NonNull ImageView iconView, @NonNull TextView nameView,
      @NonNull RadioButton selectView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no container; the view is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the row itself; with true it would return the parent, and
    // bind would then search the parent instead.
    View root = inflater.inflate(R.layout.item_view_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSearchEngineBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.deleteView;
      MaterialButton deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.selectView;
      // selectView is looked up last, so when several children are missing the error reports the
      // first absent one in the order deleteView, iconView, nameView, selectView.
      RadioButton selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new ItemViewSearchEngineBinding((LinearLayout) rootView, deleteView, iconView,
          nameView, selectView);
    }
    // The thrown NullPointerException carries the resource name of the id that was being resolved
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
