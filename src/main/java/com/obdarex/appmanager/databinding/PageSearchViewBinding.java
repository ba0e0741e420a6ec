/*
 * Binds the page_search_view layout, whose FrameLayout root holds a GridView, an
 * AppCompatImageView, a TextView, a plain View, an EditText and a CategoryView. Both inflate
 * overloads end in bind, which finds those six children by ID in a fixed order and throws
 * NullPointerException naming the first one missing. The root is exposed twice: as the private
 * rootView behind getRoot, and as the public searchView field.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.widget.CategoryView;

import xyz.obdarex.smartdrawer.R;

public final class PageSearchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView appListView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView emptyTipsView;

  /**
   * Typed only as View, so any widget class carrying the keywordCoverView ID satisfies the lookup.
   */
  @NonNull
  public final View keywordCoverView;

  @NonNull
  public final EditText keywordView;

  /**
   * Not looked up by ID: bind fills it with rootView itself, so searchView and getRoot() always
   * return the same object.
   */
  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final CategoryView tagView;

  private PageSearchViewBinding(@NonNull FrameLayout rootView, @NonNull GridView appListView,
      @NonNull AppCompatImageView backButton, @NonNull TextView emptyTipsView,
      @NonNull View keywordCoverView, @NonNull EditText keywordView,
      @NonNull FrameLayout searchView, @NonNull CategoryView tagView) {
    this.rootView = rootView;
    this.appListView = appListView;
    this.backButton = backButton;
    this.emptyTipsView = emptyTipsView;
    this.keywordCoverView = keywordCoverView;
    this.keywordView = keywordView;
    this.searchView = searchView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the FrameLayout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.page_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The order is app_list_view, backButton, emptyTipsView, keywordCoverView, keywordView, then
      // tagView. The first ID not found stops the block and is the one reported.
      id = R.id.app_list_view;
      GridView appListView = ViewBindings.findChildViewById(rootView, id);
      if (appListView == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyTipsView;
      TextView emptyTipsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsView == null) {
        break missingId;
      }

      id = R.id.keywordCoverView;
      View keywordCoverView = ViewBindings.findChildViewById(rootView, id);
      if (keywordCoverView == null) {
        break missingId;
      }

      id = R.id.keywordView;
      EditText keywordView = ViewBindings.findChildViewById(rootView, id);
      if (keywordView == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and would never return the root, so searchView
      // is taken from rootView by cast. This cast runs before tagView is checked, so a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout searchView = (FrameLayout) rootView;

      id = R.id.tagView;
      CategoryView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The first argument and searchView are the same object, cast twice from rootView.
      return new PageSearchViewBinding((FrameLayout) rootView, appListView, backButton, emptyTipsView,
          keywordCoverView, keywordView, searchView, tagView);
    }
    // The message names the last ID assigned. For example, a missing tagView reports tagView,
    // because the searchView step does not change id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
