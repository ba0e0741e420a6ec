/*
 * Gives typed access to the root, more button, card list and title of fragment_screen_card_list.
 * inflate builds the tree and passes it to bind, which looks up the three children by id in name
 * order. bind builds the binding when all are present and otherwise throws naming the first
 * missing id.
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

import com.google.android.material.button.MaterialButton;
import com.obdarex.appmanager.card.widget.CardRecyclerView;

import xyz.obdarex.smartdrawer.R;

/**
 * Binds a card list screen: title row and the card list.
 */
public final class FragmentScreenCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final CardRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private FragmentScreenCardListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton moreButton, @NonNull CardRecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only titleView is missing, both earlier lookups succeed and the third breaks
    // with id set to titleView.
    missingId: {
      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts to CardRecyclerView, so a view of another class under this id throws
      // ClassCastException instead of reaching the break.
      CardRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentScreenCardListBinding((LinearLayout) rootView, moreButton, recyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
