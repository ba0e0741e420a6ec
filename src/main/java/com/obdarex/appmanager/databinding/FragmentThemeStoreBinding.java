/*
 * Gives typed access to the root, list and RequestStatusView of fragment_theme_store. inflate
 * builds the tree and passes it to bind, which looks up recyclerView and then requestStatusView by
 * id. bind builds the binding only when both exist and otherwise throws with the first missing
 * name.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.RequestStatusView;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds the theme store list and its request status view.
 */
public final class FragmentThemeStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RequestStatusView requestStatusView;

  private FragmentThemeStoreBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RequestStatusView requestStatusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.requestStatusView = requestStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout_ attributes of the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only and addView below attaches, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_theme_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requestStatusView;
      // The assignment casts to RequestStatusView, so a different view class under this id throws
      // ClassCastException rather than reaching the break.
      RequestStatusView requestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentThemeStoreBinding((FrameLayout) rootView, recyclerView, requestStatusView);
    }
    // The message uses the package-qualified name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
