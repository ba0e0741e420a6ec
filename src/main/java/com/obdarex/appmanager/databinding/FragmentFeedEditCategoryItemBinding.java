/*
 * Binds the fragment_feed_edit_category_item layout, a LinearLayout root holding a
 * FragmentContainerView and a FeedEditItemControllerView. Inflation feeds bind, which finds the
 * container first and the controller second. It creates the binding only when both are found. No
 * fragment is placed into the container here.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditItemControllerView;

import xyz.obdarex.smartdrawer.R;

public final class FragmentFeedEditCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView categoryFragmentContainer;

  @NonNull
  public final FeedEditItemControllerView controllerView;

  private FragmentFeedEditCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView categoryFragmentContainer,
      @NonNull FeedEditItemControllerView controllerView) {
    this.rootView = rootView;
    this.categoryFragmentContainer = categoryFragmentContainer;
    this.controllerView = controllerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedEditCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the root's layout_ attributes
    // unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedEditCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, while false defers attaching to the addView below, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_feed_edit_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedEditCategoryItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.categoryFragmentContainer;
      // A null here means no view under rootView carries this id; the break then carries
      // R.id.categoryFragmentContainer to the throw.
      FragmentContainerView categoryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.controllerView;
      FeedEditItemControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentFeedEditCategoryItemBinding((LinearLayout) rootView,
          categoryFragmentContainer, controllerView);
    }
    // With the container present and controllerView absent, id is R.id.controllerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
