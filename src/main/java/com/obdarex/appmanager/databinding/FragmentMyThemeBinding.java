/*
 * Binds the fragment_my_theme layout: a MaterialSwitch, a RecyclerView and a FloatingActionButton
 * under a ConstraintLayout root. Inflating hands the new tree to bind, which finds the three views
 * in that order. It builds the binding only when all three exist; otherwise it throws with the
 * first missing id's name. No listener or adapter is set here.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import xyz.obdarex.smartdrawer.R;

public final class FragmentMyThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch autoSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton storeButton;

  private FragmentMyThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch autoSwitch, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton storeButton) {
    this.rootView = rootView;
    this.autoSwitch = autoSwitch;
    this.recyclerView = recyclerView;
    this.storeButton = storeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyThemeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.autoSwitch;
      MaterialSwitch autoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed as the plain RecyclerView here, unlike the CardRecyclerView used by the feed
      // bindings.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.storeButton;
      FloatingActionButton storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentMyThemeBinding((ConstraintLayout) rootView, autoSwitch, recyclerView,
          storeButton);
    }
    // Example: if autoSwitch and recyclerView are found but storeButton is not, id is
    // R.id.storeButton when the name is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
