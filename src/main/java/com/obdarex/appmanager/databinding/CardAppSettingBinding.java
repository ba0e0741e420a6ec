/*
 * Gives typed access to the card_app_setting layout: a LinearLayout root containing a single
 * MaterialButton. inflate builds the views and delegates to bind. bind returns a holder only if
 * the button is found below the root, and otherwise throws with the button's resource name.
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

import xyz.obdarex.smartdrawer.R;

public final class CardAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btGoto;

  private CardAppSettingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btGoto) {
    this.rootView = rootView;
    this.btGoto = btGoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_app_setting, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null; the inflater call
      // above used parent only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAppSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The layout id is bt_goto, and the field is its camel-case form btGoto, so searching the
      // layout for btGoto will not find it.
      id = R.id.bt_goto;
      MaterialButton btGoto = ViewBindings.findChildViewById(rootView, id);
      if (btGoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or this throws ClassCastException
      // after the button lookup succeeds.
      return new CardAppSettingBinding((LinearLayout) rootView, btGoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
