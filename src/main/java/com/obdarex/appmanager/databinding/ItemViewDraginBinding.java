/*
 * Gives typed access to the four views of item_view_dragin: background, delete button, icon and
 * drag-in frame. Unlike the row bindings, inflate always attaches the layout into the given parent
 * and binds the parent itself. The binding's root is therefore that container, not a view the
 * layout created. bind finds the views by id in a fixed order and throws, naming the first one
 * that is absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.IconView;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds item_view_dragin, whose children are added straight into the supplied parent, so the root
 * is typed as a plain View.
 */
public final class ItemViewDraginBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, this is the caller's parent, not a view
   * the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bkgView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final FrameLayout itemDragInView;

  private ItemViewDraginBinding(@NonNull View rootView, @NonNull View bkgView,
      @NonNull ImageView deleteView, @NonNull IconView iconView,
      @NonNull FrameLayout itemDragInView) {
    this.rootView = rootView;
    this.bkgView = bkgView;
    this.deleteView = deleteView;
    this.iconView = iconView;
    this.itemDragInView = itemDragInView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDraginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null from callers. Without
    // this check, a null parent would reach bind, which needs a view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent, which then serves as the binding root.
    inflater.inflate(R.layout.item_view_dragin, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewDraginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bkgView;
      View bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.iconView;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.itemDragInView;
      FrameLayout itemDragInView = ViewBindings.findChildViewById(rootView, id);
      if (itemDragInView == null) {
        break missingId;
      }

      // No cast is done here, so any View type is accepted as root, including the parent
      // ViewGroup.
      return new ItemViewDraginBinding(rootView, bkgView, deleteView, iconView, itemDragInView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
