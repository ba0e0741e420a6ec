/*
 * Binds the simple loading dialog, whose LinearLayout root holds a single TextView with id text.
 * inflate builds R.layout.dialog_simple_loading and optionally adds it to a parent, and bind looks
 * up that one child or throws naming it.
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

public final class DialogSimpleLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private DialogSimpleLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified name refers to the same R class that is imported above. With the attach
    // flag false the layout root is returned, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(xyz.obdarex.smartdrawer.R.layout.dialog_simple_loading,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleLoadingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // This is the only required child, so a failure here can only report R.id.text, as
      // "<package>:id/text".
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new DialogSimpleLoadingBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
