/*
 * Binds the fragment_feed_card_store layout, a FrameLayout root holding an ImageView and a
 * CardRecyclerView. Inflating builds the tree and calls bind, which looks both views up. It
 * returns a binding only when both are present, so neither field is ever null.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.card.widget.CardRecyclerView;

import xyz.obdarex.smartdrawer.R;

public final class FragmentFeedCardStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bkgView;

  @NonNull
  public final CardRecyclerView recyclerView;

  private FragmentFeedCardStoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView bkgView,
      @NonNull CardRecyclerView recyclerView) {
    this.rootView = rootView;
    this.bkgView = bkgView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedCardStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedCardStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the check below, so a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_feed_card_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedCardStoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bkgView;
      ImageView bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup is cast to CardRecyclerView on assignment, so a view of another type
      // under this id throws ClassCastException.
      CardRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this one needs a FrameLayout root.
      return new FragmentFeedCardStoreBinding((FrameLayout) rootView, bkgView, recyclerView);
    }
    // For instance, a missing recyclerView leaves id at R.id.recyclerView, since bkgView was found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
