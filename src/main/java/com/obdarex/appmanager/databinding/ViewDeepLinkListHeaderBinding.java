/*
 * Binds the deep link list header layout: a LinearLayout root with two MaterialCardView children,
 * a TextView and a MaterialButton. bind looks each up by id in field order and constructs the
 * binding only when all four exist, so holders of the binding can use every field without null
 * checks. When one is absent, it throws NullPointerException carrying the resource name of the
 * first missing id.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import xyz.obdarex.smartdrawer.R;

public final class ViewDeepLinkListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * customButton and storeButton share the MaterialCardView type; they are told apart only by
   * their ids.
   */
  @NonNull
  public final MaterialCardView customButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MaterialButton fromWidgetButton;

  @NonNull
  public final MaterialCardView storeButton;

  private ViewDeepLinkListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView customButton, @NonNull TextView emptyView,
      @NonNull MaterialButton fromWidgetButton, @NonNull MaterialCardView storeButton) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.emptyView = emptyView;
    this.fromWidgetButton = fromWidgetButton;
    this.storeButton = storeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeepLinkListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeepLinkListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root itself, which bind needs. Had the
    // parent been attached here, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.view_deep_link_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeepLinkListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customButton;
      MaterialCardView customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fromWidgetButton;
      MaterialButton fromWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (fromWidgetButton == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both emptyView and storeButton reports emptyView, the
      // earlier of the two.
      id = R.id.storeButton;
      MaterialCardView storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      return new ViewDeepLinkListHeaderBinding((LinearLayout) rootView, customButton, emptyView,
          fromWidgetButton, storeButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
