/*
 * Wraps the item_view_store_theme layout, a MaterialCardView holding a download button, a theme
 * preview and a title. It follows the local theme card, with a single download button in place of
 * apply and delete. inflate produces the view, and bind resolves the three children in a fixed
 * order and throws on the first missing one; the resulting binding exposes only those fixed
 * references.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.obdarex.appmanager.t9.panel.theme.widget.ThemePreviewView;

import xyz.obdarex.smartdrawer.R;

public final class ItemViewStoreThemeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ThemePreviewView themeView;

  @NonNull
  public final TextView titleView;

  private ItemViewStoreThemeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton downloadButton, @NonNull ThemePreviewView themeView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.themeView = themeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewStoreThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewStoreThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params for that
    // container; it is added explicitly when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_view_store_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewStoreThemeBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.themeView;
      // The generic result of findChildViewById is checked against ThemePreviewView only at this
      // assignment, so a view of another type under this id fails here with a ClassCastException.
      ThemePreviewView themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; a root that is not a MaterialCardView throws
      // here.
      return new ItemViewStoreThemeBinding((MaterialCardView) rootView, downloadButton, themeView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
