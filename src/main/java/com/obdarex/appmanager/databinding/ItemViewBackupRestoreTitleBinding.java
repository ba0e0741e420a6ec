/*
 * Gives typed access to the four views of the item_view_backup_restore_title layout: checkbox,
 * icon, select count and title. inflate creates the layout and hands its root to bind. bind finds
 * the views by id in that order and builds the binding, or throws an exception naming the first id
 * it cannot find. The root must be a LinearLayout.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds a group title row of the backup and restore list.
 */
public final class ItemViewBackupRestoreTitleBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView selectCountView;

  @NonNull
  public final TextView titleView;

  private ItemViewBackupRestoreTitleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView iconView, @NonNull TextView selectCountView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconView = iconView;
    this.selectCountView = selectCountView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemViewBackupRestoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false gives the root layout parameters based on
   * parent. The addView that follows needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemViewBackupRestoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_backup_restore_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBackupRestoreTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.selectCountView;
      TextView selectCountView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemViewBackupRestoreTitleBinding((LinearLayout) rootView, checkbox, iconView,
          selectCountView, titleView);
    }
    // id still holds the last id tried, which is the one that came back null. For example, a
    // missing selectCountView is named here after checkbox and iconView were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
