/*
 * Gives typed access to the card_permission layout: a FrameLayout root holding two LinearLayouts,
 * a ColumnChartView and two TextViews. inflate builds the tree and hands its root to bind. bind
 * checks the five children in order and fails on the first one missing. When bind succeeds, every
 * public field is non-null.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lecho.lib.hellocharts.view.ColumnChartView;

import xyz.obdarex.smartdrawer.R;

public final class CardPermissionBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout chartContianer;

  @NonNull public final ColumnChartView chartView;

  @NonNull public final TextView detailContianer;

  @NonNull public final TextView tvEmptyView;

  @NonNull public final LinearLayout viewInfoContainer;

  private CardPermissionBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout chartContianer,
      @NonNull ColumnChartView chartView,
      @NonNull TextView detailContianer,
      @NonNull TextView tvEmptyView,
      @NonNull LinearLayout viewInfoContainer) {
    this.rootView = rootView;
    this.chartContianer = chartContianer;
    this.chartView = chartView;
    this.detailContianer = detailContianer;
    this.tvEmptyView = tvEmptyView;
    this.viewInfoContainer = viewInfoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used here only for layout params; attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.card_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId:
    {
      // There are five lookups, in this order: chart_contianer, chart_view, detail_contianer,
      // tv_empty_view, view_info_container. id always holds the id of the view being checked, so
      // the exception names the first absent view even if later ones are missing too.
      id = R.id.chart_contianer;
      LinearLayout chartContianer = ViewBindings.findChildViewById(rootView, id);
      if (chartContianer == null) {
        break missingId;
      }

      id = R.id.chart_view;
      // The generic lookup returns whatever type it is assigned to. If the view with this id is
      // not a ColumnChartView, the assignment fails with a ClassCastException instead of the
      // missing-view error.
      ColumnChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.detail_contianer;
      TextView detailContianer = ViewBindings.findChildViewById(rootView, id);
      if (detailContianer == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.view_info_container;
      LinearLayout viewInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The constructor only stores references, so the
      // binding and the view tree share the same view objects.
      return new CardPermissionBinding(
          (FrameLayout) rootView,
          chartContianer,
          chartView,
          detailContianer,
          tvEmptyView,
          viewInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
