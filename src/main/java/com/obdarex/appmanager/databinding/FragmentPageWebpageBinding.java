/*
 * Gives typed access to the root of fragment_page_webpage and to a bar, a title, a more button and
 * a WebView. inflate builds the tree, which also constructs the WebView, and hands it to bind.
 * bind finds all four children by id in name order and builds the binding only when every one is
 * present; otherwise it throws naming the first missing id.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds a web page screen: its title bar and the WebView.
 */
public final class FragmentPageWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final WebView webView;

  private FragmentPageWebpageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton moreButton, @NonNull TextView titleView, @NonNull LinearLayout topBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.titleView = titleView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root of the layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred and done by hand below, so with the flag true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_page_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageWebpageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the root has no webView child, all three earlier lookups still run before the break names
    // webView.
    missingId: {
      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentPageWebpageBinding((LinearLayout) rootView, moreButton, titleView, topBar,
          webView);
    }
    // The message carries the package-qualified resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
