/*
 * Holds typed references to all 21 named children of the panel layout-adjust screen, so callers
 * can reach its seek bars, radio buttons, toggle and buttons without looking each one up again. A
 * caller gets an instance from inflate, which builds the layout and passes its root to bind, or by
 * calling bind on a tree that already exists. bind looks up each child id in a fixed order and
 * either hands every found view to the private constructor or throws, naming the first id it could
 * not find. The object only stores these views and adds no listeners or other state.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.obdarex.appmanager.t9.panel.theme.editor.SeekBarItemView;
import com.obdarex.appmanager.widget.TouchableLinearLayout;

import xyz.obdarex.smartdrawer.R;

public final class ViewT9PanelLayoutAdjustBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given root to FrameLayout, so a
   * root of another class fails there with ClassCastException instead of reaching this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View actionBarShaderView;

  @NonNull
  public final View bkgView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final TouchableLinearLayout editContainer;

  @NonNull
  public final SeekBarItemView heightSeekBar;

  @NonNull
  public final SeekBarItemView keyButtonHeightSeekBar;

  @NonNull
  public final SeekBarItemView keyboardButtonTextSizeView;

  @NonNull
  public final SeekBarItemView keyguardTitleHeightSeekBar;

  @NonNull
  public final SeekBarItemView marginBottomSeekBar;

  @NonNull
  public final SeekBarItemView panelHoriPositionSeekBar;

  @NonNull
  public final AppCompatToggleButton previewSwitch;

  @NonNull
  public final SeekBarItemView quickIconAlphaView;

  @NonNull
  public final MaterialRadioButton quickIconStyleBig;

  @NonNull
  public final MaterialRadioButton quickIconStyleFill;

  @NonNull
  public final MaterialRadioButton quickIconStyleSmall;

  @NonNull
  public final SeekBarItemView radiusLBSeekBar;

  @NonNull
  public final SeekBarItemView radiusLTSeekBar;

  @NonNull
  public final SeekBarItemView radiusRBSeekBar;

  @NonNull
  public final SeekBarItemView radiusRTSeekBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SeekBarItemView widthSeekBar;

  /**
   * Private, so bind is the only way to create an instance, and every field is therefore a view
   * that bind actually found.
   */
  private ViewT9PanelLayoutAdjustBinding(@NonNull FrameLayout rootView,
      @NonNull View actionBarShaderView, @NonNull View bkgView, @NonNull AppCompatImageView closeView,
      @NonNull TouchableLinearLayout editContainer, @NonNull SeekBarItemView heightSeekBar,
      @NonNull SeekBarItemView keyButtonHeightSeekBar,
      @NonNull SeekBarItemView keyboardButtonTextSizeView,
      @NonNull SeekBarItemView keyguardTitleHeightSeekBar,
      @NonNull SeekBarItemView marginBottomSeekBar, @NonNull SeekBarItemView panelHoriPositionSeekBar,
      @NonNull AppCompatToggleButton previewSwitch, @NonNull SeekBarItemView quickIconAlphaView,
      @NonNull MaterialRadioButton quickIconStyleBig,
      @NonNull MaterialRadioButton quickIconStyleFill,
      @NonNull MaterialRadioButton quickIconStyleSmall, @NonNull SeekBarItemView radiusLBSeekBar,
      @NonNull SeekBarItemView radiusLTSeekBar, @NonNull SeekBarItemView radiusRBSeekBar,
      @NonNull SeekBarItemView radiusRTSeekBar, @NonNull Button saveButton,
      @NonNull SeekBarItemView widthSeekBar) {
    // No null checks here, because bind has already rejected every missing child before calling.
    this.rootView = rootView;
    this.actionBarShaderView = actionBarShaderView;
    this.bkgView = bkgView;
    this.closeView = closeView;
    this.editContainer = editContainer;
    this.heightSeekBar = heightSeekBar;
    this.keyButtonHeightSeekBar = keyButtonHeightSeekBar;
    this.keyboardButtonTextSizeView = keyboardButtonTextSizeView;
    this.keyguardTitleHeightSeekBar = keyguardTitleHeightSeekBar;
    this.marginBottomSeekBar = marginBottomSeekBar;
    this.panelHoriPositionSeekBar = panelHoriPositionSeekBar;
    this.previewSwitch = previewSwitch;
    this.quickIconAlphaView = quickIconAlphaView;
    this.quickIconStyleBig = quickIconStyleBig;
    this.quickIconStyleFill = quickIconStyleFill;
    this.quickIconStyleSmall = quickIconStyleSmall;
    this.radiusLBSeekBar = radiusLBSeekBar;
    this.radiusLTSeekBar = radiusLTSeekBar;
    this.radiusRBSeekBar = radiusRBSeekBar;
    this.radiusRTSeekBar = radiusRTSeekBar;
    this.saveButton = saveButton;
    this.widthSeekBar = widthSeekBar;
  }

  /**
   * Returns the same root that was passed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and it stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ViewT9PanelLayoutAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewT9PanelLayoutAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept to the separate step below because inflating with attach set to true returns the
    // parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.view_t9_panel_layout_adjust, parent, false);
    // When attachToParent is true, the parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, or a FrameLayout whose subtree holds every id below. A root
   * of another class can pass all the lookups and still fail at the cast in the final return.
   */
  @NonNull
  public static ViewT9PanelLayoutAdjustBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below.
    int id;
    // id always holds the id tried last, so after a break it names the view that was missing. For
    // example, if actionBarShaderView and bkgView are found but closeView is not, the break
    // happens with id set to R.id.closeView, and the message names closeView.
    missingId: {
      id = R.id.actionBarShaderView;
      // findChildViewById searches the root's children and their subtrees but never matches the
      // root itself. If rootView is not a ViewGroup it returns null, so bind fails on this first
      // id.
      View actionBarShaderView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShaderView == null) {
        break missingId;
      }

      id = R.id.bkgView;
      View bkgView = ViewBindings.findChildViewById(rootView, id);
      if (bkgView == null) {
        break missingId;
      }

      id = R.id.closeView;
      // The generic lookup is cast to the declared type on assignment. A view that has this id but
      // a different class throws ClassCastException here, not the missing-id error.
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.editContainer;
      TouchableLinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.heightSeekBar;
      SeekBarItemView heightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekBar == null) {
        break missingId;
      }

      id = R.id.keyButtonHeightSeekBar;
      SeekBarItemView keyButtonHeightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (keyButtonHeightSeekBar == null) {
        break missingId;
      }

      id = R.id.keyboardButtonTextSizeView;
      SeekBarItemView keyboardButtonTextSizeView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonTextSizeView == null) {
        break missingId;
      }

      id = R.id.keyguardTitleHeightSeekBar;
      SeekBarItemView keyguardTitleHeightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (keyguardTitleHeightSeekBar == null) {
        break missingId;
      }

      id = R.id.marginBottomSeekBar;
      SeekBarItemView marginBottomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (marginBottomSeekBar == null) {
        break missingId;
      }

      id = R.id.panelHoriPositionSeekBar;
      SeekBarItemView panelHoriPositionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (panelHoriPositionSeekBar == null) {
        break missingId;
      }

      id = R.id.previewSwitch;
      // Two children use AppCompat or Material widget classes, so the layout must declare these
      // exact classes or subclasses of them for the casts on assignment to succeed.
      AppCompatToggleButton previewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (previewSwitch == null) {
        break missingId;
      }

      id = R.id.quickIconAlphaView;
      SeekBarItemView quickIconAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (quickIconAlphaView == null) {
        break missingId;
      }

      id = R.id.quickIconStyleBig;
      MaterialRadioButton quickIconStyleBig = ViewBindings.findChildViewById(rootView, id);
      if (quickIconStyleBig == null) {
        break missingId;
      }

      id = R.id.quickIconStyleFill;
      MaterialRadioButton quickIconStyleFill = ViewBindings.findChildViewById(rootView, id);
      if (quickIconStyleFill == null) {
        break missingId;
      }

      id = R.id.quickIconStyleSmall;
      MaterialRadioButton quickIconStyleSmall = ViewBindings.findChildViewById(rootView, id);
      if (quickIconStyleSmall == null) {
        break missingId;
      }

      id = R.id.radiusLBSeekBar;
      SeekBarItemView radiusLBSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusLBSeekBar == null) {
        break missingId;
      }

      id = R.id.radiusLTSeekBar;
      SeekBarItemView radiusLTSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusLTSeekBar == null) {
        break missingId;
      }

      id = R.id.radiusRBSeekBar;
      SeekBarItemView radiusRBSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusRBSeekBar == null) {
        break missingId;
      }

      id = R.id.radiusRTSeekBar;
      SeekBarItemView radiusRTSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusRTSeekBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.widthSeekBar;
      SeekBarItemView widthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekBar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. The constructor's arguments follow the
      // field order, not the lookup order.
      return new ViewT9PanelLayoutAdjustBinding((FrameLayout) rootView, actionBarShaderView, bkgView,
          closeView, editContainer, heightSeekBar, keyButtonHeightSeekBar,
          keyboardButtonTextSizeView, keyguardTitleHeightSeekBar, marginBottomSeekBar,
          panelHoriPositionSeekBar, previewSwitch, quickIconAlphaView, quickIconStyleBig,
          quickIconStyleFill, quickIconStyleSmall, radiusLBSeekBar, radiusLTSeekBar,
          radiusRBSeekBar, radiusRTSeekBar, saveButton, widthSeekBar);
    }
    // getResourceName gives the full package:type/entry form of the id. The exception carries that
    // name instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
