/*
 * Binds the fragment_feed_edit layout: a FeedEditItemControllerView and a CardRecyclerView under a
 * LinearLayout root. Both inflate paths end in bind, which checks the controller first and the
 * list second. It builds the binding only if both exist and names the first absent id otherwise.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.card.widget.CardRecyclerView;
import com.obdarex.appmanager.t9.panel.page.feed.edit.FeedEditItemControllerView;

import xyz.obdarex.smartdrawer.R;

public final class FragmentFeedEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedEditItemControllerView controllerView;

  @NonNull
  public final CardRecyclerView recyclerView;

  private FragmentFeedEditBinding(@NonNull LinearLayout rootView,
      @NonNull FeedEditItemControllerView controllerView, @NonNull CardRecyclerView recyclerView) {
    this.rootView = rootView;
    this.controllerView = controllerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching. The addView below does the attaching and needs a
    // non-null parent when it runs.
    View root = inflater.inflate(R.layout.fragment_feed_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.controllerView;
      // Checked before recyclerView, so if both are missing only controllerView is named.
      FeedEditItemControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
      if (controllerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CardRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new FragmentFeedEditBinding((LinearLayout) rootView, controllerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
