/*
 * Binds the card_app_size layout: a LinearLayout root with a PieChartView and a LinearLayout that
 * holds info views. The inflate overloads inflate the layout and call bind. bind resolves the
 * chart and then the container, and returns a holder only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import lecho.lib.hellocharts.view.PieChartView;

import xyz.obdarex.smartdrawer.R;

public final class CardAppSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChartView cvPie;

  @NonNull
  public final LinearLayout viewInfoContainer;

  private CardAppSizeBinding(@NonNull LinearLayout rootView, @NonNull PieChartView cvPie,
      @NonNull LinearLayout viewInfoContainer) {
    this.rootView = rootView;
    this.cvPie = cvPie;
    this.viewInfoContainer = viewInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_app_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The layout ids are cv_pie and view_info_container; the fields use camel-case forms. The
      // chart is checked first, so if both are absent the message names cv_pie.
      id = R.id.cv_pie;
      PieChartView cvPie = ViewBindings.findChildViewById(rootView, id);
      if (cvPie == null) {
        break missingId;
      }

      id = R.id.view_info_container;
      LinearLayout viewInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoContainer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new CardAppSizeBinding((LinearLayout) rootView, cvPie, viewInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
