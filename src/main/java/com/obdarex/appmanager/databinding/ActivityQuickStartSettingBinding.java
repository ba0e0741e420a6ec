/*
 * Wraps the quick-start settings screen layout, whose root is a LinearLayout holding a toolbar, a
 * blockable frame and an inner LinearLayout container. Callers either inflate the layout fresh or
 * hand in an existing tree, and both paths go through bind. bind looks up each required child
 * below the root and keeps it as a final field next to the root. If any child is absent it throws,
 * naming the resource of the first one it could not find.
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

import com.obdarex.appmanager.widget.BlockableFrameLayout;
import com.obdarex.appmanager.widget.CommonToolbar;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_quick_start_setting.xml, bound to a specified view
 * hierarchy or inflated fresh.
 */
public final class ActivityQuickStartSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with its concrete type; bind casts the incoming
   * view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbar appBar;

  @NonNull
  public final BlockableFrameLayout enableContainer;

  @NonNull
  public final LinearLayout viewContainer;

  private ActivityQuickStartSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbar appBar, @NonNull BlockableFrameLayout enableContainer,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.enableContainer = enableContainer;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickStartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickStartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be built from it; attaching
    // happens separately below, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_quick_start_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickStartSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed; for
    // example, if appBar is found but enableContainer is not, id equals R.id.enableContainer and
    // viewContainer is never looked up.
    missingId: {
      id = R.id.appBar;
      CommonToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.enableContainer;
      BlockableFrameLayout enableContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableContainer == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityQuickStartSettingBinding((LinearLayout) rootView, appBar, enableContainer,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
