/*
 * Gives typed access to the views of the card_backup layout. The layout is a LinearLayout root
 * holding five TextViews with ids bt_backup, bt_delete, bt_install, bt_update and tv_info. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up the five children
 * by id and returns a binding that keeps them in final fields. If any child is missing, no binding
 * is returned and a NullPointerException names the first id not found.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CardBackupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btBackup;

  @NonNull
  public final TextView btDelete;

  @NonNull
  public final TextView btInstall;

  @NonNull
  public final TextView btUpdate;

  @NonNull
  public final TextView tvInfo;

  private CardBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView btBackup,
      @NonNull TextView btDelete, @NonNull TextView btInstall, @NonNull TextView btUpdate,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btBackup = btBackup;
    this.btDelete = btDelete;
    this.btInstall = btInstall;
    this.btUpdate = btUpdate;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout params without attaching the root.
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBackupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if bt_backup is found
    // but bt_delete is not, id still holds R.id.bt_delete at the break, and bt_install onward are
    // never searched.
    missingId: {
      id = R.id.bt_backup;
      TextView btBackup = ViewBindings.findChildViewById(rootView, id);
      if (btBackup == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      TextView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_install;
      TextView btInstall = ViewBindings.findChildViewById(rootView, id);
      if (btInstall == null) {
        break missingId;
      }

      id = R.id.bt_update;
      TextView btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CardBackupBinding((LinearLayout) rootView, btBackup, btDelete, btInstall, btUpdate,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
