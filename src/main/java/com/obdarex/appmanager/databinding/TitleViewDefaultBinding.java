/*
 * Binds the title_view_default layout: a LinearLayout root with an ImageView and a TextView found
 * by the IDs settingView and tipsView. Both inflate overloads end in bind, which builds the
 * binding only when both views exist and otherwise throws NullPointerException naming the first ID
 * it cannot find.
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

public final class TitleViewDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * settingView and tipsView are both required. Neither can be null on a constructed binding,
   * because bind throws before the constructor if either is missing.
   */
  @NonNull
  public final ImageView settingView;

  @NonNull
  public final TextView tipsView;

  private TitleViewDefaultBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingView,
      @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.settingView = settingView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the View returned here is the LinearLayout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.title_view_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewDefaultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // settingView is checked before tipsView, so when both are absent the message names
      // settingView.
      id = R.id.settingView;
      ImageView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another class
      // throws ClassCastException at this point.
      return new TitleViewDefaultBinding((LinearLayout) rootView, settingView, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
