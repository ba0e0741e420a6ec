/*
 * Binds the view_ad_setting_banner layout: a FrameLayout root with one ImageView found by the ID
 * posterView. Both inflate overloads pass the inflated tree to bind, which throws
 * NullPointerException naming posterView if that view is absent.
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

import xyz.obdarex.smartdrawer.R;

public final class ViewAdSettingBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * posterView is the only child view looked up, so it is the only ID that the error message can
   * ever name.
   */
  @NonNull
  public final ImageView posterView;

  private ViewAdSettingBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView posterView) {
    this.rootView = rootView;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdSettingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdSettingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the FrameLayout root itself. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_ad_setting_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdSettingBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // posterView must be a descendant of rootView; findChildViewById does not match the root.
      id = R.id.posterView;
      ImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a FrameLayout throws
      // ClassCastException here instead of reaching the missing-view path.
      return new ViewAdSettingBannerBinding((FrameLayout) rootView, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
