/*
 * Binds the search-mode dialog, a LinearLayout root holding three SwitchMaterial toggles
 * (firstLetterView, fuzzyView, standardView), each with a description TextView. inflate builds
 * R.layout.dialog_search_mode, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the six views one after another. The first id not found ends the lookup and is reported
 * by name in a NullPointerException. Otherwise the binding is created with all six references,
 * which are final and never change afterwards.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import xyz.obdarex.smartdrawer.R;

public final class DialogSearchModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLetterDescView;

  @NonNull
  public final SwitchMaterial firstLetterView;

  @NonNull
  public final TextView fuzzyDescView;

  @NonNull
  public final SwitchMaterial fuzzyView;

  @NonNull
  public final TextView standardDescView;

  @NonNull
  public final SwitchMaterial standardView;

  private DialogSearchModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLetterDescView, @NonNull SwitchMaterial firstLetterView,
      @NonNull TextView fuzzyDescView, @NonNull SwitchMaterial fuzzyView,
      @NonNull TextView standardDescView, @NonNull SwitchMaterial standardView) {
    this.rootView = rootView;
    this.firstLetterDescView = firstLetterDescView;
    this.firstLetterView = firstLetterView;
    this.fuzzyDescView = fuzzyDescView;
    this.fuzzyView = fuzzyView;
    this.standardDescView = standardDescView;
    this.standardView = standardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false lets the inflater derive layout params from parent
    // while still returning the layout root. A true attachToParent then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.dialog_search_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchModeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Each description view is looked up just before its switch. Because the block exits at the
      // first failure, a layout missing both fuzzyView and standardView reports only fuzzyView.
      id = R.id.firstLetterDescView;
      TextView firstLetterDescView = ViewBindings.findChildViewById(rootView, id);
      if (firstLetterDescView == null) {
        break missingId;
      }

      id = R.id.firstLetterView;
      SwitchMaterial firstLetterView = ViewBindings.findChildViewById(rootView, id);
      if (firstLetterView == null) {
        break missingId;
      }

      id = R.id.fuzzyDescView;
      TextView fuzzyDescView = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyDescView == null) {
        break missingId;
      }

      id = R.id.fuzzyView;
      SwitchMaterial fuzzyView = ViewBindings.findChildViewById(rootView, id);
      if (fuzzyView == null) {
        break missingId;
      }

      id = R.id.standardDescView;
      TextView standardDescView = ViewBindings.findChildViewById(rootView, id);
      if (standardDescView == null) {
        break missingId;
      }

      id = R.id.standardView;
      SwitchMaterial standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even though all six
      // children were found.
      return new DialogSearchModeBinding((LinearLayout) rootView, firstLetterDescView,
          firstLetterView, fuzzyDescView, fuzzyView, standardDescView, standardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
