/*
 * Binds the main_panel layout: a FrameLayout root holding a FrameLayout container, an EditText and
 * a KeyboardDrawer. Both inflate overloads inflate the layout and pass the result to bind. bind
 * fetches the three children by ID and builds the binding only when all are found; otherwise it
 * throws NullPointerException naming the first missing ID.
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

import com.obdarex.appmanager.t9.panel.keyboard.KeyboardDrawer;

import xyz.obdarex.smartdrawer.R;

public final class MainPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * appContainer is a FrameLayout found by ID below the root. It is a separate object from
   * rootView, even though both have the same class.
   */
  @NonNull
  public final FrameLayout appContainer;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final KeyboardDrawer viewKeyboard;

  private MainPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appContainer,
      @NonNull EditText inputEditText, @NonNull KeyboardDrawer viewKeyboard) {
    this.rootView = rootView;
    this.appContainer = appContainer;
    this.inputEditText = inputEditText;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned View is the FrameLayout root. The
    // attach step below runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The lookup order is appContainer, inputEditText, view_keyboard. Only the first missing one
      // is named; the later ones are never tried.
      id = R.id.appContainer;
      FrameLayout appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.view_keyboard;
      KeyboardDrawer viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // rootView is cast only here, after the lookups, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new MainPanelBinding((FrameLayout) rootView, appContainer, inputEditText,
          viewKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
