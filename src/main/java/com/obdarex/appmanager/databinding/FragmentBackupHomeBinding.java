/*
 * Binds the backup home fragment, a LinearLayout root with two CardViews, backupView and
 * restoreView. inflate builds R.layout.fragment_backup_home, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the backup card first and then the restore card, and
 * throws naming the first one missing.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class FragmentBackupHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView backupView;

  @NonNull
  public final CardView restoreView;

  private FragmentBackupHomeBinding(@NonNull LinearLayout rootView, @NonNull CardView backupView,
      @NonNull CardView restoreView) {
    this.rootView = rootView;
    this.backupView = backupView;
    this.restoreView = restoreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_backup_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // If both cards are missing, only backupView is reported, because the block exits at the
      // first null.
      id = R.id.backupView;
      CardView backupView = ViewBindings.findChildViewById(rootView, id);
      if (backupView == null) {
        break missingId;
      }

      id = R.id.restoreView;
      CardView restoreView = ViewBindings.findChildViewById(rootView, id);
      if (restoreView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both cards were
      // found.
      return new FragmentBackupHomeBinding((LinearLayout) rootView, backupView, restoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
