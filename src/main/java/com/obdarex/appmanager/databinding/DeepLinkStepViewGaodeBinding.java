/*
 * Gives typed access to the views of one deep-link step layout: a LinearLayout root holding two
 * MaterialButtons, a hint TextView, a Material TextInputLayout and a WebView. Both inflate
 * overloads end in bind. bind resolves the five children by ID in a fixed order and either builds
 * the holder or throws, naming the first absent view. All fields are final, so a binding reflects
 * the view tree as it was when bound.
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
import com.google.android.material.textfield.TextInputLayout;

import xyz.obdarex.smartdrawer.R;

public final class DeepLinkStepViewGaodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final MaterialButton importButton;

  /**
   * No separate field exists for an edit field inside this layout, so callers reach it through the
   * TextInputLayout.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private DeepLinkStepViewGaodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton helpButton, @NonNull TextView hintTextView,
      @NonNull MaterialButton importButton, @NonNull TextInputLayout inputLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.hintTextView = hintTextView;
    this.importButton = importButton;
    this.inputLayout = inputLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkStepViewGaodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkStepViewGaodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachment is always false here and done
    // explicitly below.
    View root = inflater.inflate(R.layout.deep_link_step_view_gaode, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkStepViewGaodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // helpButton is checked first and webView last. For example, if both inputLayout and webView
      // are absent, the message names inputLayout.
      id = R.id.helpButton;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.importButton;
      MaterialButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws a ClassCastException here, even
      // after all children were found.
      return new DeepLinkStepViewGaodeBinding((LinearLayout) rootView, helpButton, hintTextView,
          importButton, inputLayout, webView);
    }
    // getResourceName turns the stored failing ID into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
