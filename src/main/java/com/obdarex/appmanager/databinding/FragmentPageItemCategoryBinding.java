/*
 * Gives typed access to the root of fragment_page_item_category and six child views. inflate
 * builds the tree and passes it to bind, which checks each id in name order. bind either returns a
 * binding with every field set or throws naming the first id not found.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds one category grid page; blockView covers the page when it must not be touched.
 */
public final class FragmentPageItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View blockView;

  @NonNull
  public final TextView emptyTipsView;

  @NonNull
  public final GridView listView;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleView;

  private FragmentPageItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull View blockView,
      @NonNull TextView emptyTipsView, @NonNull GridView listView,
      @NonNull MaterialButton moreButton, @NonNull LinearLayout titleBar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.emptyTipsView = emptyTipsView;
    this.listView = listView;
    this.moreButton = moreButton;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only shapes layout params. addView then attaches
    // it, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_page_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageItemCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups run in order from blockView to titleView. If, say, only listView and titleView
    // are missing, the break at listView ends the block and the message names listView, not
    // titleView.
    missingId: {
      id = R.id.blockView;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.emptyTipsView;
      TextView emptyTipsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsView == null) {
        break missingId;
      }

      id = R.id.listView;
      GridView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Each lookup's assignment casts to the declared type, so a view with the right id but
      // another class throws ClassCastException here rather than reaching the break.
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentPageItemCategoryBinding((FrameLayout) rootView, blockView, emptyTipsView,
          listView, moreButton, titleBar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
