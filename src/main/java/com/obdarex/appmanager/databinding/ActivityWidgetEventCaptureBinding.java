/*
 * Binds the widget event capture layout, whose only exposed view is its FrameLayout root. bind
 * checks the passed view for null and casts it once per field. Both fields refer to that same
 * FrameLayout.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.obdarex.smartdrawer.R;

/**
 * A view binding over the XML layout activity_widget_event_capture.xml, bound to a specified
 * view hierarchy or inflated fresh.
 */
public final class ActivityWidgetEventCaptureBinding implements ViewBinding {
  /**
   * What getRoot returns; it and the public rootView field are the same object.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Public handle on the root, equal to rootView_ after bind.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityWidgetEventCaptureBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWidgetEventCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetEventCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_widget_event_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetEventCaptureBinding bind(@NonNull View rootView) {
    // No child lookup would dereference the view, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view, so the two fields always match; a non-FrameLayout root
    // throws ClassCastException.
    return new ActivityWidgetEventCaptureBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
