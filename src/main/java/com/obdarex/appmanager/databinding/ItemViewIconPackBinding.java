/*
 * Gives typed access to the four views of item_view_icon_pack: the go-to button, icon, selection
 * radio button and title. inflate creates the layout, optionally adds it to a parent, and binds
 * its root. bind finds the views by id in that order and throws at the first missing one, naming
 * its id. The root must be a LinearLayout because bind casts it.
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

import com.obdarex.appmanager.widget.IconView;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds one icon pack row: selection, icon, name and the button that opens the pack.
 */
public final class ItemViewIconPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goToButton;

  @NonNull
  public final IconView iconView;

  /**
   * If the view with this id is some other type, bind fails with ClassCastException.
   */
  @NonNull
  public final RadioButton selectedView;

  @NonNull
  public final TextView titleView;

  private ItemViewIconPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView goToButton,
      @NonNull IconView iconView, @NonNull RadioButton selectedView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.goToButton = goToButton;
    this.iconView = iconView;
    this.selectedView = selectedView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewIconPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static ItemViewIconPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the root; passing false leaves attaching
    // to the addView below.
    View root = inflater.inflate(R.layout.item_view_icon_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewIconPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.goToButton;
      ImageView goToButton = ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.selectedView;
      RadioButton selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemViewIconPackBinding((LinearLayout) rootView, goToButton, iconView,
          selectedView, titleView);
    }
    // For example, a layout without goToButton ends here with id equal to R.id.goToButton, before
    // the other three are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
