/*
 * Wraps the card_marquee_text layout, exposing its ConstraintLayout root and the MarqueeTextView
 * found under it. Callers use inflate, or bind on a tree that is already inflated. Both paths end
 * in bind's single id lookup, which throws if the marquee view is absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextView;

import xyz.obdarex.smartdrawer.R;

public final class CardMarqueeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView marqueeView;

  private CardMarqueeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView marqueeView) {
    this.rootView = rootView;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMarqueeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMarqueeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_marquee_text, parent, false);
    // Passing attachToParent true with a null parent fails here with a NullPointerException, so
    // callers that attach must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMarqueeTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.marqueeView;
      MarqueeTextView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded; the root is cast to ConstraintLayout, so the
      // layout's root must be of that type.
      return new CardMarqueeTextBinding((ConstraintLayout) rootView, marqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
