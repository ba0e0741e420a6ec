/*
 * Binds the drag-in floating view: a FrameLayout root with topShadowView, bottomShadowView, a
 * DragInContainerView and a hidePendantView TextView. inflate builds R.layout.float_view_drag_in,
 * optionally adds it to a parent, and passes the root to bind. bind finds the four children by id
 * in order and throws naming the first one missing. dragInRootView is not looked up: it is the
 * root itself, so it and getRoot() return the same object.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.pendant.dragin.DragInContainerView;

import xyz.obdarex.smartdrawer.R;

public final class FloatViewDragInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomShadowView;

  /**
   * Set in bind to the bound root view rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout dragInRootView;

  @NonNull
  public final DragInContainerView droppableViewContainer;

  @NonNull
  public final TextView hidePendantView;

  @NonNull
  public final View topShadowView;

  private FloatViewDragInBinding(@NonNull FrameLayout rootView, @NonNull View bottomShadowView,
      @NonNull FrameLayout dragInRootView, @NonNull DragInContainerView droppableViewContainer,
      @NonNull TextView hidePendantView, @NonNull View topShadowView) {
    this.rootView = rootView;
    this.bottomShadowView = bottomShadowView;
    this.dragInRootView = dragInRootView;
    this.droppableViewContainer = droppableViewContainer;
    this.hidePendantView = hidePendantView;
    this.topShadowView = topShadowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatViewDragInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatViewDragInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with the attach flag false the FrameLayout root is
    // returned, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.float_view_drag_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatViewDragInBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.bottomShadowView;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException even when droppableViewContainer, hidePendantView or
      // topShadowView would also be missing.
      FrameLayout dragInRootView = (FrameLayout) rootView;

      id = R.id.droppableViewContainer;
      DragInContainerView droppableViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (droppableViewContainer == null) {
        break missingId;
      }

      id = R.id.hidePendantView;
      TextView hidePendantView = ViewBindings.findChildViewById(rootView, id);
      if (hidePendantView == null) {
        break missingId;
      }

      id = R.id.topShadowView;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, and both casts yield the one object
      // also stored as dragInRootView.
      return new FloatViewDragInBinding((FrameLayout) rootView, bottomShadowView, dragInRootView,
          droppableViewContainer, hidePendantView, topShadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
