/*
 * Gives typed access to the card_export_apk layout, under a LinearLayout root. It holds three
 * MaterialButtons with ids exportButton, openFolderButton and shareButton, and a KeyValueLineView
 * with id storagePathView. inflate builds the layout from R.layout.card_export_apk and passes the
 * root to bind, which looks the four views up in that order. bind returns a binding only when all
 * four are found, and otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.obdarex.appmanager.card.widget.KeyValueLineView;

import xyz.obdarex.smartdrawer.R;

public final class CardExportApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton exportButton;

  @NonNull
  public final MaterialButton openFolderButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final KeyValueLineView storagePathView;

  private CardExportApkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton exportButton, @NonNull MaterialButton openFolderButton,
      @NonNull MaterialButton shareButton, @NonNull KeyValueLineView storagePathView) {
    this.rootView = rootView;
    this.exportButton = exportButton;
    this.openFolderButton = openFolderButton;
    this.shareButton = shareButton;
    this.storagePathView = storagePathView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExportApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExportApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. addView attaches the root afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_export_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExportApkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the three buttons are found but storagePathView is not, id is R.id.storagePathView at the
    // break and the message names storagePathView.
    missingId: {
      id = R.id.exportButton;
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.openFolderButton;
      MaterialButton openFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (openFolderButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.storagePathView;
      KeyValueLineView storagePathView = ViewBindings.findChildViewById(rootView, id);
      if (storagePathView == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast throws if rootView is not a LinearLayout.
      return new CardExportApkBinding((LinearLayout) rootView, exportButton, openFolderButton,
          shareButton, storagePathView);
    }
    // getResourceName turns the id left by the failed step into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
