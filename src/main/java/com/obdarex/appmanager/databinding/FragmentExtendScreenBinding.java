/*
 * Binds the fragment_extend_screen layout: a NestedScrollableHost, a TabLayout and a ViewPager2
 * under a LinearLayout root. Inflating hands the tree to bind, which finds the three views in that
 * order. It builds the binding only when every one exists; otherwise it names the first missing id
 * in a NullPointerException. Nothing here links the tabs to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obdarex.appmanager.widget.NestedScrollableHost;

import xyz.obdarex.smartdrawer.R;

public final class FragmentExtendScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollableHost childContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentExtendScreenBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollableHost childContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach;
    // with attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_extend_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.childContainer;
      // The generic lookup is cast to NestedScrollableHost on assignment, so a view of another
      // type under this id throws ClassCastException.
      NestedScrollableHost childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting needs the layout root to be a LinearLayout.
      return new FragmentExtendScreenBinding((LinearLayout) rootView, childContainer, tabLayout,
          viewPager);
    }
    // If childContainer exists but tabLayout does not, id holds R.id.tabLayout and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
