/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, which then
 * serves as the binding root. inflate adds the views to the parent and calls bind on the parent,
 * so recyclerView and titleViewContainer are found beneath the parent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.card.widget.CardRecyclerView;

import xyz.obdarex.smartdrawer.R;

public final class ViewHomeFeedBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardRecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleViewContainer;

  private ViewHomeFeedBinding(@NonNull View rootView, @NonNull CardRecyclerView recyclerView,
      @NonNull LinearLayout titleViewContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleViewContainer = titleViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull: a null parent fails here with the message parent instead of
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so there is no detached root; each call
    // adds another set of the layout's views to parent.
    inflater.inflate(R.layout.view_home_feed, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      CardRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleViewContainer;
      LinearLayout titleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleViewContainer == null) {
        break missingId;
      }

      return new ViewHomeFeedBinding(rootView, recyclerView, titleViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
