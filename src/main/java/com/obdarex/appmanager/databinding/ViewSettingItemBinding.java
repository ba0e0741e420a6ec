/*
 * Gives typed access to a setting row made of a switch, a lock image, an arrow image, a right-side
 * description and a title. inflate places the layout's views into a required parent and binds that
 * parent, so the binding's root is the caller's view. bind can also be used on an existing view
 * holding the five IDs. Lookups run in a fixed order and stop at the first absent view, reporting
 * its resource name in a NullPointerException.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import xyz.obdarex.smartdrawer.R;

public final class ViewSettingItemBinding implements ViewBinding {
  /**
   * Either the view passed to bind or, through inflate, the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial checkbox;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final ImageView tvRightArrow;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingItemBinding(@NonNull View rootView, @NonNull SwitchMaterial checkbox,
      @NonNull ImageView lockView, @NonNull ImageView tvRightArrow,
      @NonNull TextView tvRightDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.lockView = lockView;
    this.tvRightArrow = tvRightArrow;
    this.tvRightDesc = tvRightDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that failed; for example, if tv_right_desc is missing,
    // checkbox, lockView and tv_right_arrow were found and the error names tv_right_desc, while
    // tv_title is never checked.
    missingId: {
      id = R.id.checkbox;
      SwitchMaterial checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = xyz.obdarex.smartdrawer.R.id.lockView;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = xyz.obdarex.smartdrawer.R.id.tv_right_arrow;
      ImageView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = xyz.obdarex.smartdrawer.R.id.tv_right_desc;
      TextView tvRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc == null) {
        break missingId;
      }

      id = xyz.obdarex.smartdrawer.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSettingItemBinding(rootView, checkbox, lockView, tvRightArrow, tvRightDesc,
          tvTitle);
    }
    // getResourceName yields a package:type/entry form, so the message identifies the view by name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation, so a null parent fails with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(xyz.obdarex.smartdrawer.R.layout.view_setting_item, parent);
    return bind(parent);
  }
}
