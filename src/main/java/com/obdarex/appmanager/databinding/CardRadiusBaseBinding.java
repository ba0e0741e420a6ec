/*
 * Binds the card_radius_base layout, whose root is a MaterialCardView. Under it are two TextViews,
 * a FrameLayout container, a plain divider View and a LinearLayout title container. bind casts the
 * root first, then resolves the five children in order and throws on the first one absent. The
 * root card is stored twice: once privately for getRoot and once in the public rootView field.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import xyz.obdarex.smartdrawer.R;

public final class CardRadiusBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootView below.
   */
  @NonNull
  private final MaterialCardView rootCard;

  /**
   * Public alias of the root card. bind passes the same reference for this field and for rootCard,
   * so both point to one view.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvRadiusTitle;

  @NonNull
  public final FrameLayout viewCardContainer;

  @NonNull
  public final TextView viewExpand;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewRadiusDivider;

  @NonNull
  public final LinearLayout viewTitleContainer;

  private CardRadiusBaseBinding(@NonNull MaterialCardView rootCard,
      @NonNull MaterialCardView rootView, @NonNull TextView tvRadiusTitle,
      @NonNull FrameLayout viewCardContainer, @NonNull TextView viewExpand,
      @NonNull View viewRadiusDivider, @NonNull LinearLayout viewTitleContainer) {
    this.rootCard = rootCard;
    this.rootView = rootView;
    this.tvRadiusTitle = tvRadiusTitle;
    this.viewCardContainer = viewCardContainer;
    this.viewExpand = viewExpand;
    this.viewRadiusDivider = viewRadiusDivider;
    this.viewTitleContainer = viewTitleContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardRadiusBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadiusBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_radius_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadiusBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView throws a
      // ClassCastException before any id is checked. The uncast rootView is still what the lookups
      // search and what the error path uses.
      MaterialCardView rootView2 = (MaterialCardView) rootView;

      id = R.id.tv_radius_title;
      TextView tvRadiusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusTitle == null) {
        break missingId;
      }

      id = R.id.view_card_container;
      FrameLayout viewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCardContainer == null) {
        break missingId;
      }

      id = R.id.view_expand;
      TextView viewExpand = ViewBindings.findChildViewById(rootView, id);
      if (viewExpand == null) {
        break missingId;
      }

      id = R.id.view_radius_divider;
      View viewRadiusDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRadiusDivider == null) {
        break missingId;
      }

      id = R.id.view_title_container;
      LinearLayout viewTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleContainer == null) {
        break missingId;
      }

      return new CardRadiusBaseBinding(rootView2, rootView2, tvRadiusTitle, viewCardContainer,
          viewExpand, viewRadiusDivider, viewTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
