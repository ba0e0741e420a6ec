/*
 * Gives typed access to the agreement dialog's LinearLayout root, its agree and disagree buttons,
 * its MarkDownTextView and its permission checkbox. Both inflate overloads build
 * R.layout.dialog_agreement and pass the root to bind. bind looks up each child by id in a fixed
 * order and fails at the first id it cannot find. A binding is only constructed after every lookup
 * succeeds, so a returned instance holds all four views.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obdarex.appmanager.widget.MarkDownTextView;

import xyz.obdarex.smartdrawer.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final MaterialButton disagreeButton;

  @NonNull
  public final MarkDownTextView mdTextView;

  @NonNull
  public final CheckBox permissionCheckbox;

  private DialogAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton agreeButton, @NonNull MaterialButton disagreeButton,
      @NonNull MarkDownTextView mdTextView, @NonNull CheckBox permissionCheckbox) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.mdTextView = mdTextView;
    this.permissionCheckbox = permissionCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Because the
    // attach flag is false, inflate returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.agreeButton;
      MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      MaterialButton disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.mdTextView;
      MarkDownTextView mdTextView = ViewBindings.findChildViewById(rootView, id);
      if (mdTextView == null) {
        break missingId;
      }

      id = R.id.permissionCheckbox;
      CheckBox permissionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (permissionCheckbox == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new DialogAgreementBinding((LinearLayout) rootView, agreeButton, disagreeButton,
          mdTextView, permissionCheckbox);
    }
    // getResourceName gives the full "package:id/name" form. For example, a missing disagreeButton
    // produces "Missing required view with ID: <package>:id/disagreeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
