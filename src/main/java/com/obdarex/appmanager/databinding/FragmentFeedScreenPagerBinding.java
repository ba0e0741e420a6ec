/*
 * Binds the fragment_feed_screen_pager layout, a FrameLayout root with an add button, a TabLayout,
 * a theme ImageView and a ViewPager2. Inflating builds the tree and passes it to bind, which looks
 * the four views up in a fixed order and stops at the first missing one. A binding therefore
 * exists only when all four do. Nothing here links the tabs to the pager or handles the button.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import xyz.obdarex.smartdrawer.R;

public final class FragmentFeedScreenPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addScreenButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView themeBkg;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFeedScreenPagerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addScreenButton, @NonNull TabLayout tabLayout,
      @NonNull ImageView themeBkg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addScreenButton = addScreenButton;
    this.tabLayout = tabLayout;
    this.themeBkg = themeBkg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedScreenPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree stays detached and the root's layout_ attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedScreenPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_screen_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedScreenPagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.addScreenButton;
      // Null here, or at any later lookup, skips the remaining lookups and jumps to the throw.
      MaterialButton addScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (addScreenButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.themeBkg;
      ImageView themeBkg = ViewBindings.findChildViewById(rootView, id);
      if (themeBkg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws ClassCastException.
      return new FragmentFeedScreenPagerBinding((FrameLayout) rootView, addScreenButton, tabLayout,
          themeBkg, viewPager);
    }
    // Example: with addScreenButton and tabLayout found but themeBkg absent, id is R.id.themeBkg
    // and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
