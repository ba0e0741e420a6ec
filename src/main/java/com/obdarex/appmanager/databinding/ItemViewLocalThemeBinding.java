/*
 * Wraps the item_view_local_theme layout, whose root is a MaterialCardView, so callers reach its
 * apply and delete buttons, theme preview and title through final fields instead of repeated
 * lookups. Both inflate overloads lead to bind, which resolves every child once and hands them to
 * the private constructor. After that, getRoot just returns the stored root, so the tree is
 * searched only while binding.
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

public final class ItemViewLocalThemeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ThemePreviewView themeView;

  @NonNull
  public final TextView titleView;

  private ItemViewLocalThemeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton deleteButton,
      @NonNull ThemePreviewView themeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.deleteButton = deleteButton;
    this.themeView = themeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLocalThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLocalThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view; attaching happens separately below, and passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_view_local_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLocalThemeBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.themeView;
      ThemePreviewView themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four children resolved; the cast assumes the layout root is a
      // MaterialCardView and throws ClassCastException otherwise.
      return new ItemViewLocalThemeBinding((MaterialCardView) rootView, applyButton, deleteButton,
          themeView, titleView);
    }
    // id still holds the lookup that failed, so if only deleteButton is absent the message carries
    // the resource name of R.id.deleteButton, and the children already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
