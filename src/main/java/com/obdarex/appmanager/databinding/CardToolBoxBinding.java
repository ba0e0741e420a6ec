/*
 * Binds the card_tool_box layout, whose root is a FixGestureContainer holding a LinearLayout item
 * container and eight ToolboxItemView entries. The inflate overloads create the tree and pass its
 * root to bind. bind resolves all nine children in a fixed order and builds the binding only when
 * every one is present; otherwise it throws naming the first missing id. The binding only holds
 * references and adds no behavior of its own.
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

import com.obdarex.appmanager.card.cards.toolbox.ToolboxItemView;
import com.obdarex.appmanager.widget.FixGestureContainer;

import xyz.obdarex.smartdrawer.R;

public final class CardToolBoxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as FixGestureContainer so
   * callers get the concrete container without casting.
   */
  @NonNull
  private final FixGestureContainer rootView;

  @NonNull
  public final ToolboxItemView allAppView;

  @NonNull
  public final ToolboxItemView deepLinkView;

  @NonNull
  public final ToolboxItemView homeEditView;

  /**
   * The only child bound as a plain LinearLayout; the other eight are ToolboxItemView.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ToolboxItemView quickStartView;

  @NonNull
  public final ToolboxItemView settingView;

  @NonNull
  public final ToolboxItemView sizeLayoutView;

  @NonNull
  public final ToolboxItemView tagView;

  @NonNull
  public final ToolboxItemView themeView;

  private CardToolBoxBinding(@NonNull FixGestureContainer rootView,
      @NonNull ToolboxItemView allAppView, @NonNull ToolboxItemView deepLinkView,
      @NonNull ToolboxItemView homeEditView, @NonNull LinearLayout itemContainer,
      @NonNull ToolboxItemView quickStartView, @NonNull ToolboxItemView settingView,
      @NonNull ToolboxItemView sizeLayoutView, @NonNull ToolboxItemView tagView,
      @NonNull ToolboxItemView themeView) {
    this.rootView = rootView;
    this.allAppView = allAppView;
    this.deepLinkView = deepLinkView;
    this.homeEditView = homeEditView;
    this.itemContainer = itemContainer;
    this.quickStartView = quickStartView;
    this.settingView = settingView;
    this.sizeLayoutView = sizeLayoutView;
    this.tagView = tagView;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public FixGestureContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static CardToolBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardToolBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the card's own root rather than the
    // parent. bind needs that root to cast it to FixGestureContainer.
    View root = inflater.inflate(R.layout.card_tool_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardToolBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The nine lookups run in the order listed. A layout missing several of these views stops at
      // the first, so restoring one may expose the next on the following run.
      id = R.id.allAppView;
      ToolboxItemView allAppView = ViewBindings.findChildViewById(rootView, id);
      if (allAppView == null) {
        break missingId;
      }

      id = R.id.deepLinkView;
      ToolboxItemView deepLinkView = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkView == null) {
        break missingId;
      }

      id = R.id.homeEditView;
      ToolboxItemView homeEditView = ViewBindings.findChildViewById(rootView, id);
      if (homeEditView == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.quickStartView;
      ToolboxItemView quickStartView = ViewBindings.findChildViewById(rootView, id);
      if (quickStartView == null) {
        break missingId;
      }

      id = R.id.settingView;
      ToolboxItemView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.sizeLayoutView;
      ToolboxItemView sizeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayoutView == null) {
        break missingId;
      }

      id = R.id.tagView;
      ToolboxItemView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.themeView;
      ToolboxItemView themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Eight of the arguments share
      // the ToolboxItemView type, so a swap would still compile but bind the wrong views.
      return new CardToolBoxBinding((FixGestureContainer) rootView, allAppView, deepLinkView,
          homeEditView, itemContainer, quickStartView, settingView, sizeLayoutView, tagView,
          themeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
