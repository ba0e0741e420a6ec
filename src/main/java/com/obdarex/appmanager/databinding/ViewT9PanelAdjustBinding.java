/*
 * Gives typed access to a panel-style editor layout under a FrameLayout root: colour selectors,
 * seek-bar items, a switch and a toggle button, image views, buttons and a title. inflate inflates
 * without attaching, adds the root to parent only on request, and hands it to bind. bind finds
 * eighteen children by ID in a fixed order and stops at the first absent one. The binding stores
 * only references and sets no listeners or values itself.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.obdarex.appmanager.t9.panel.theme.editor.ColorItemView;
import com.obdarex.appmanager.t9.panel.theme.editor.ColorListSelectView;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;
import com.obdarex.appmanager.widget.TouchableLinearLayout;

import xyz.obdarex.smartdrawer.R;

public final class ViewT9PanelAdjustBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no subtype methods through this field.
   */
  @NonNull
  public final View actionBarShaderView;

  @NonNull
  public final ColorListSelectView backgroundColorSelectView;

  @NonNull
  public final ColorListSelectView backgroundCoverColorSelectView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final SeekBarItemView bkgImageAlphaView;

  @NonNull
  public final View bkgView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TouchableLinearLayout editContainer;

  /**
   * Typed as AppCompatToggleButton, unlike shadowSwitch, which is a MaterialSwitch, so the two
   * need different APIs.
   */
  @NonNull
  public final AppCompatToggleButton previewSwitch;

  @NonNull
  public final ImageView removeBkgButton;

  /**
   * Typed as a LinearLayout, not a Button, even though saveButton beside it is a Button.
   */
  @NonNull
  public final LinearLayout renameButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ColorItemView shadowColorView;

  @NonNull
  public final SeekBarItemView shadowLimitView;

  @NonNull
  public final MaterialSwitch shadowSwitch;

  @NonNull
  public final ColorItemView textIconColorView;

  @NonNull
  public final TextView titleView;

  /**
   * Private; instances come only from bind, which has confirmed every child is non-null before
   * calling it.
   */
  private ViewT9PanelAdjustBinding(@NonNull FrameLayout rootView, @NonNull View actionBarShaderView,
      @NonNull ColorListSelectView backgroundColorSelectView,
      @NonNull ColorListSelectView backgroundCoverColorSelectView,
      @NonNull ImageView backgroundImageView, @NonNull SeekBarItemView bkgImageAlphaView,
      @NonNull View bkgView, @NonNull AppCompatImageView closeView,
      @NonNull ImageView deleteButton, @NonNull TouchableLinearLayout editContainer,
      @NonNull AppCompatToggleButton previewSwitch, @NonNull ImageView removeBkgButton,
      @NonNull LinearLayout renameButton, @NonNull Button saveButton,
      @NonNull ColorItemView shadowColorView, @NonNull SeekBarItemView shadowLimitView,
      @NonNull MaterialSwitch shadowSwitch, @NonNull ColorItemView textIconColorView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionBarShaderView = actionBarShaderView;
    this.backgroundColorSelectView = backgroundColorSelectView;
    this.backgroundCoverColorSelectView = backgroundCoverColorSelectView;
    this.backgroundImageView = backgroundImageView;
    this.bkgImageAlphaView = bkgImageAlphaView;
    this.bkgView = bkgView;
    this.closeView = closeView;
    this.deleteButton = deleteButton;
    this.editContainer = editContainer;
    this.previewSwitch = previewSwitch;
    this.removeBkgButton = removeBkgButton;
    this.renameButton = renameButton;
    this.saveButton = saveButton;
    this.shadowColorView = shadowColorView;
    this.shadowLimitView = shadowLimitView;
    this.shadowSwitch = shadowSwitch;
    this.textIconColorView = textIconColorView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewT9PanelAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewT9PanelAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root rather than
    // parent; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.view_t9_panel_adjust, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewT9PanelAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, and any break skips the constructor call with id
    // still naming the failed view. For example, if editContainer is missing, the eight views
    // before it were found, the message names editContainer, and later views such as titleView are
    // not checked.
    missingId: {
      id = R.id.actionBarShaderView;
      View actionBarShaderView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShaderView == null) {
        break missingId;
      }

      id = R.id.backgroundColorSelectView;
      // findChildViewById is generic, so the cast to the local's declared type happens at
      // assignment; a view of the wrong class under this ID throws ClassCastException instead of
      // taking the null path.
      ColorListSelectView backgroundColorSelectView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorSelectView == null) {
        break missingId;
      }

      id = R.id.backgroundCoverColorSelectView;
      ColorListSelectView backgroundCoverColorSelectView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCoverColorSelectView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.bkgImageAlphaView;
      SeekBarItemView bkgImageAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (bkgImageAlphaView == null) {
        break missingId;
      }

      id = R.id.bkgView;
      View bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.closeView;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editContainer;
      TouchableLinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.previewSwitch;
      AppCompatToggleButton previewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (previewSwitch == null) {
        break missingId;
      }

      id = R.id.removeBkgButton;
      ImageView removeBkgButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBkgButton == null) {
        break missingId;
      }

      id = R.id.renameButton;
      LinearLayout renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shadowColorView;
      ColorItemView shadowColorView = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorView == null) {
        break missingId;
      }

      id = R.id.shadowLimitView;
      SeekBarItemView shadowLimitView = ViewBindings.findChildViewById(rootView, id);
      if (shadowLimitView == null) {
        break missingId;
      }

      id = R.id.shadowSwitch;
      MaterialSwitch shadowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shadowSwitch == null) {
        break missingId;
      }

      id = R.id.textIconColorView;
      ColorItemView textIconColorView = ViewBindings.findChildViewById(rootView, id);
      if (textIconColorView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind on a view of another class throws
      // ClassCastException only after all eighteen children were found.
      return new ViewT9PanelAdjustBinding((FrameLayout) rootView, actionBarShaderView,
          backgroundColorSelectView, backgroundCoverColorSelectView, backgroundImageView,
          bkgImageAlphaView, bkgView, closeView, deleteButton, editContainer, previewSwitch,
          removeBkgButton, renameButton, saveButton, shadowColorView, shadowLimitView, shadowSwitch,
          textIconColorView, titleView);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
