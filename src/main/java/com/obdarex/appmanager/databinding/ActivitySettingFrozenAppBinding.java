/*
 * Binds the frozen-app settings screen layout, exposing a scroll view and five setting item rows
 * as final fields beside the LinearLayout root. Both inflate overloads end in bind, which looks up
 * all six views below the root in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing ID. The object holds
 * only these references, so it stays meaningful only as long as the bound tree is in use.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.setting.SettingItemView;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_setting_frozen_app.xml, bound to a specified view
 * hierarchy or inflated fresh.
 */
public final class ActivitySettingFrozenAppBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to LinearLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView currentFrozenAppsItem;

  @NonNull
  public final SettingItemView frozenAppListItem;

  @NonNull
  public final SettingItemView frozenAppsItem;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SettingItemView shizukuItem;

  @NonNull
  public final SettingItemView showFrozenItem;

  private ActivitySettingFrozenAppBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView currentFrozenAppsItem, @NonNull SettingItemView frozenAppListItem,
      @NonNull SettingItemView frozenAppsItem, @NonNull ScrollView scrollView,
      @NonNull SettingItemView shizukuItem, @NonNull SettingItemView showFrozenItem) {
    this.rootView = rootView;
    this.currentFrozenAppsItem = currentFrozenAppsItem;
    this.frozenAppListItem = frozenAppListItem;
    this.frozenAppsItem = frozenAppsItem;
    this.scrollView = scrollView;
    this.shizukuItem = shizukuItem;
    this.showFrozenItem = showFrozenItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFrozenAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFrozenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setting_frozen_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFrozenAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so breaking out leaves id on the failed lookup;
    // for example, if frozenAppsItem is absent, id equals R.id.frozenAppsItem and scrollView and
    // the later rows are not searched.
    missingId: {
      id = R.id.currentFrozenAppsItem;
      SettingItemView currentFrozenAppsItem = ViewBindings.findChildViewById(rootView, id);
      if (currentFrozenAppsItem == null) {
        break missingId;
      }

      id = R.id.frozenAppListItem;
      SettingItemView frozenAppListItem = ViewBindings.findChildViewById(rootView, id);
      if (frozenAppListItem == null) {
        break missingId;
      }

      id = R.id.frozenAppsItem;
      SettingItemView frozenAppsItem = ViewBindings.findChildViewById(rootView, id);
      if (frozenAppsItem == null) {
        break missingId;
      }

      // The scroll view is checked like the rows; the order of these lookups only decides which
      // missing ID is reported first.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shizukuItem;
      SettingItemView shizukuItem = ViewBindings.findChildViewById(rootView, id);
      if (shizukuItem == null) {
        break missingId;
      }

      id = R.id.showFrozenItem;
      SettingItemView showFrozenItem = ViewBindings.findChildViewById(rootView, id);
      if (showFrozenItem == null) {
        break missingId;
      }

      // Reached only with all six views non-null, matching the @NonNull fields.
      return new ActivitySettingFrozenAppBinding((LinearLayout) rootView, currentFrozenAppsItem,
          frozenAppListItem, frozenAppsItem, scrollView, shizukuItem, showFrozenItem);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
