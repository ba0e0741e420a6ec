/*
 * Binds the create_panel_theme_content_view layout: a FrameLayout root with one EditText exposed
 * as themeEditText. inflate builds the view tree and passes it to bind. bind finds the text field
 * by ID and throws a NullPointerException with its resource name if it is absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class CreatePanelThemeContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only this EditText is bound. Reading or setting its text happens in callers, not in this
   * holder.
   */
  @NonNull
  public final EditText themeEditText;

  private CreatePanelThemeContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText themeEditText) {
    this.rootView = rootView;
    this.themeEditText = themeEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePanelThemeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePanelThemeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attachment is done by hand below, so the returned
    // root is the inflated view.
    View root = inflater.inflate(R.layout.create_panel_theme_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePanelThemeContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned before the search so the failure path can name it.
      id = R.id.themeEditText;
      EditText themeEditText = ViewBindings.findChildViewById(rootView, id);
      if (themeEditText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws a ClassCastException.
      return new CreatePanelThemeContentViewBinding((FrameLayout) rootView, themeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
