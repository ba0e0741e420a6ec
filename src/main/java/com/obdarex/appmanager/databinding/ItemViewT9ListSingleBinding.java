/*
 * Wraps the item_view_t9_list_single layout, which has the same four children as the T9 list row:
 * app icon, app title, openCountView and testView, under a LinearLayout root. Only the layout
 * resource differs. bind checks ids and the root type only, so it would accept either layout's
 * tree as long as those match.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class ItemViewT9ListSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView openCountView;

  @NonNull
  public final TextView testView;

  private ItemViewT9ListSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appTitle, @NonNull TextView openCountView, @NonNull TextView testView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.openCountView = openCountView;
    this.testView = testView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewT9ListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewT9ListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_t9_list_single, parent, false);
    // Attaching after inflation keeps root pointing at the row; attachToParent true with a null
    // parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewT9ListSingleBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.openCountView;
      TextView openCountView = ViewBindings.findChildViewById(rootView, id);
      if (openCountView == null) {
        break missingId;
      }

      // testView is the last required child; any earlier miss leaves id at that earlier child.
      id = R.id.testView;
      TextView testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      return new ItemViewT9ListSingleBinding((LinearLayout) rootView, appIcon, appTitle,
          openCountView, testView);
    }
    // The resource name of the failed id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
