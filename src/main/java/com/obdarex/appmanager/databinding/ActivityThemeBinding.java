/*
 * Binds the theme screen layout, whose CoordinatorLayout root holds a single required toolbar.
 * inflate builds the tree and bind finds the toolbar below the root. bind throws, naming the
 * toolbar's ID, when it is absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.CommonToolbar;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_theme.xml, bound to a specified view hierarchy or
 * inflated fresh.
 */
public final class ActivityThemeBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to CoordinatorLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonToolbar actionBar;

  private ActivityThemeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonToolbar actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate step, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean actionBar was not found, and id still holds its
    // ID for the message.
    missingId: {
      id = R.id.actionBar;
      CommonToolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The toolbar lookup runs before the root cast, so a root of the wrong type still fails here
      // even when the toolbar exists.
      return new ActivityThemeBinding((CoordinatorLayout) rootView, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
