/*
 * Binds the fragment_feed_edit_webpage_item layout, whose LinearLayout root holds a
 * FragmentContainerView and a FeedEditItemControllerView. Its view ids match those of the category
 * item layout, categoryFragmentContainer and controllerView. bind finds them in that order and
 * returns a binding only when both are present. Nothing here places a fragment into the container.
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

public final class FragmentFeedEditWebpageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView categoryFragmentContainer;

  @NonNull
  public final FeedEditItemControllerView controllerView;

  private FragmentFeedEditWebpageItemBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFeedEditWebpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedEditWebpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_edit_webpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedEditWebpageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.categoryFragmentContainer;
      // The lookup's type is fixed by the assignment, so a view of another class under this id
      // throws ClassCastException.
      FragmentContainerView categoryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.controllerView;
      FeedEditItemControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      return new FragmentFeedEditWebpageItemBinding((LinearLayout) rootView,
          categoryFragmentContainer, controllerView);
    }
    // If categoryFragmentContainer is missing, it is reported even when controllerView is missing
    // too, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
