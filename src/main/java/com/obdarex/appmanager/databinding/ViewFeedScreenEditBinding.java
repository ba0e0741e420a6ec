/*
 * Binds the feed screen edit panel, a CardView root holding six MaterialButton controls, each kept
 * in its own public field. Callers inflate the layout or pass an existing root to bind. bind
 * resolves each button by id in a fixed order and yields a binding only when every one exists,
 * otherwise throwing with the first missing id's resource name.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

public final class ViewFeedScreenEditBinding implements ViewBinding {
  /**
   * getRoot returns this with its CardView type, so callers need no cast to reach card-specific
   * methods.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final MaterialButton moveLeftButton;

  @NonNull
  public final MaterialButton moveRightButton;

  @NonNull
  public final MaterialButton renameButton;

  /**
   * All six arguments share the MaterialButton type, so the constructor relies on position alone.
   * Reordering parameters without changing the call in bind would silently mix up the fields.
   */
  private ViewFeedScreenEditBinding(@NonNull CardView rootView,
      @NonNull MaterialButton addCardButton, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton editButton, @NonNull MaterialButton moveLeftButton,
      @NonNull MaterialButton moveRightButton, @NonNull MaterialButton renameButton) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.moveLeftButton = moveLeftButton;
    this.moveRightButton = moveRightButton;
    this.renameButton = renameButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedScreenEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedScreenEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params while leaving attachment to
    // the explicit addView below. Attaching during inflation would make inflate return the parent,
    // not the CardView that bind expects.
    View root = inflater.inflate(R.layout.view_feed_screen_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedScreenEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addCardButton;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.moveLeftButton;
      MaterialButton moveLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (moveLeftButton == null) {
        break missingId;
      }

      id = R.id.moveRightButton;
      MaterialButton moveRightButton = ViewBindings.findChildViewById(rootView, id);
      if (moveRightButton == null) {
        break missingId;
      }

      // Six lookups mean up to six exits. For example, if moveLeftButton and renameButton are both
      // missing, id still holds R.id.moveLeftButton when the block is left, and that name is
      // reported.
      id = R.id.renameButton;
      MaterialButton renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      return new ViewFeedScreenEditBinding((CardView) rootView, addCardButton, deleteButton,
          editButton, moveLeftButton, moveRightButton, renameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
