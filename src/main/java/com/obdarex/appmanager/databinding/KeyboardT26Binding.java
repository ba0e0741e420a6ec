/*
 * Binds the keyboard_t26 layout to typed fields: ten digit buttons, twenty-six letter buttons and
 * two custom buttons. inflate creates the view tree from the layout resource and may attach it to
 * a parent, then always delegates to bind. bind resolves all thirty-eight ids in a fixed sequence
 * and constructs the binding only if every one is found. A missing id aborts with a
 * NullPointerException that names it, so no instance ever holds a null view.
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

import com.obdarex.appmanager.t9.panel.CustomKeyboardButton;
import com.obdarex.appmanager.t9.panel.KeyboardButton;

import xyz.obdarex.smartdrawer.R;

/**
 * Instances are created only by bind, after every lookup has returned a view. Callers use the
 * public fields directly and must not expect any of them to be null.
 */
public final class KeyboardT26Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot and typed as LinearLayout because bind casts
   * to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bt0 to bt9 and btA to btZ all share the KeyboardButton type. Only btOpen and customButton
   * differ.
   */
  @NonNull
  public final KeyboardButton bt0;

  @NonNull
  public final KeyboardButton bt1;

  @NonNull
  public final KeyboardButton bt2;

  @NonNull
  public final KeyboardButton bt3;

  @NonNull
  public final KeyboardButton bt4;

  @NonNull
  public final KeyboardButton bt5;

  @NonNull
  public final KeyboardButton bt6;

  @NonNull
  public final KeyboardButton bt7;

  @NonNull
  public final KeyboardButton bt8;

  @NonNull
  public final KeyboardButton bt9;

  @NonNull
  public final KeyboardButton btA;

  @NonNull
  public final KeyboardButton btB;

  @NonNull
  public final KeyboardButton btC;

  @NonNull
  public final KeyboardButton btD;

  @NonNull
  public final KeyboardButton btE;

  @NonNull
  public final KeyboardButton btF;

  @NonNull
  public final KeyboardButton btG;

  @NonNull
  public final KeyboardButton btH;

  @NonNull
  public final KeyboardButton btI;

  @NonNull
  public final KeyboardButton btJ;

  @NonNull
  public final KeyboardButton btK;

  @NonNull
  public final KeyboardButton btL;

  @NonNull
  public final KeyboardButton btM;

  @NonNull
  public final KeyboardButton btN;

  @NonNull
  public final KeyboardButton btO;

  /**
   * btOpen sits between btO and btP in field, parameter and lookup order, following alphabetical
   * order of the names. Its type is CustomKeyboardButton, so its lookup casts to that class.
   */
  @NonNull
  public final CustomKeyboardButton btOpen;

  @NonNull
  public final KeyboardButton btP;

  @NonNull
  public final KeyboardButton btQ;

  @NonNull
  public final KeyboardButton btR;

  @NonNull
  public final KeyboardButton btS;

  @NonNull
  public final KeyboardButton btT;

  @NonNull
  public final KeyboardButton btU;

  @NonNull
  public final KeyboardButton btV;

  @NonNull
  public final KeyboardButton btW;

  @NonNull
  public final KeyboardButton btX;

  @NonNull
  public final KeyboardButton btY;

  @NonNull
  public final KeyboardButton btZ;

  /**
   * The second CustomKeyboardButton, looked up last. A layout lacking it fails only after all
   * thirty-seven earlier lookups succeed.
   */
  @NonNull
  public final CustomKeyboardButton customButton;

  /**
   * Takes thirty-eight views plus the root in the same order that bind passes them. Adding a view
   * to the layout means adding a field, a parameter here, an assignment and a lookup in bind, with
   * the argument order kept identical.
   */
  private KeyboardT26Binding(@NonNull LinearLayout rootView, @NonNull KeyboardButton bt0,
      @NonNull KeyboardButton bt1, @NonNull KeyboardButton bt2, @NonNull KeyboardButton bt3,
      @NonNull KeyboardButton bt4, @NonNull KeyboardButton bt5, @NonNull KeyboardButton bt6,
      @NonNull KeyboardButton bt7, @NonNull KeyboardButton bt8, @NonNull KeyboardButton bt9,
      @NonNull KeyboardButton btA, @NonNull KeyboardButton btB, @NonNull KeyboardButton btC,
      @NonNull KeyboardButton btD, @NonNull KeyboardButton btE, @NonNull KeyboardButton btF,
      @NonNull KeyboardButton btG, @NonNull KeyboardButton btH, @NonNull KeyboardButton btI,
      @NonNull KeyboardButton btJ, @NonNull KeyboardButton btK, @NonNull KeyboardButton btL,
      @NonNull KeyboardButton btM, @NonNull KeyboardButton btN, @NonNull KeyboardButton btO,
      @NonNull CustomKeyboardButton btOpen, @NonNull KeyboardButton btP,
      @NonNull KeyboardButton btQ, @NonNull KeyboardButton btR, @NonNull KeyboardButton btS,
      @NonNull KeyboardButton btT, @NonNull KeyboardButton btU, @NonNull KeyboardButton btV,
      @NonNull KeyboardButton btW, @NonNull KeyboardButton btX, @NonNull KeyboardButton btY,
      @NonNull KeyboardButton btZ, @NonNull CustomKeyboardButton customButton) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.bt9 = bt9;
    this.btA = btA;
    this.btB = btB;
    this.btC = btC;
    this.btD = btD;
    this.btE = btE;
    this.btF = btF;
    this.btG = btG;
    this.btH = btH;
    this.btI = btI;
    this.btJ = btJ;
    this.btK = btK;
    this.btL = btL;
    this.btM = btM;
    this.btN = btN;
    this.btO = btO;
    this.btOpen = btOpen;
    this.btP = btP;
    this.btQ = btQ;
    this.btR = btR;
    this.btS = btS;
    this.btT = btT;
    this.btU = btU;
    this.btV = btV;
    this.btW = btW;
    this.btX = btX;
    this.btY = btY;
    this.btZ = btZ;
    this.customButton = customButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardT26Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardT26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the parent, if any, only supplies LayoutParams. The
    // explicit addView below performs the attachment, keeping inflate's returned view as the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.keyboard_t26, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent here throws a NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static KeyboardT26Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it identifies exactly which view was
    // missing.
    int id;
    // The labeled block acts as a single failure exit. Each null check breaks out, while reaching
    // the end of the lookups returns from inside the block. The statements after it therefore run
    // only when some view is missing.
    missingId: {
      // Lookups run in a fixed order: digits 0 to 9, then letters a to o, then bt_open, then
      // letters p to z, then customButton. If both bt_c and bt_z were missing, the exception would
      // name bt_c, since its lookup comes first and breaks out.
      id = R.id.bt_0;
      // The generic lookup's result is cast to the declared type on assignment. A view with this
      // id but of another class throws ClassCastException, not the missing-view exception.
      KeyboardButton bt0 = ViewBindings.findChildViewById(rootView, id);
      if (bt0 == null) {
        break missingId;
      }

      id = R.id.bt_1;
      KeyboardButton bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt_2;
      KeyboardButton bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt_3;
      KeyboardButton bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt_4;
      KeyboardButton bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt_5;
      KeyboardButton bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt_6;
      KeyboardButton bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.bt_7;
      KeyboardButton bt7 = ViewBindings.findChildViewById(rootView, id);
      if (bt7 == null) {
        break missingId;
      }

      id = R.id.bt_8;
      KeyboardButton bt8 = ViewBindings.findChildViewById(rootView, id);
      if (bt8 == null) {
        break missingId;
      }

      id = R.id.bt_9;
      KeyboardButton bt9 = ViewBindings.findChildViewById(rootView, id);
      if (bt9 == null) {
        break missingId;
      }

      id = R.id.bt_a;
      KeyboardButton btA = ViewBindings.findChildViewById(rootView, id);
      if (btA == null) {
        break missingId;
      }

      id = R.id.bt_b;
      KeyboardButton btB = ViewBindings.findChildViewById(rootView, id);
      if (btB == null) {
        break missingId;
      }

      id = R.id.bt_c;
      KeyboardButton btC = ViewBindings.findChildViewById(rootView, id);
      if (btC == null) {
        break missingId;
      }

      id = R.id.bt_d;
      KeyboardButton btD = ViewBindings.findChildViewById(rootView, id);
      if (btD == null) {
        break missingId;
      }

      id = R.id.bt_e;
      KeyboardButton btE = ViewBindings.findChildViewById(rootView, id);
      if (btE == null) {
        break missingId;
      }

      id = R.id.bt_f;
      KeyboardButton btF = ViewBindings.findChildViewById(rootView, id);
      if (btF == null) {
        break missingId;
      }

      id = R.id.bt_g;
      KeyboardButton btG = ViewBindings.findChildViewById(rootView, id);
      if (btG == null) {
        break missingId;
      }

      id = R.id.bt_h;
      KeyboardButton btH = ViewBindings.findChildViewById(rootView, id);
      if (btH == null) {
        break missingId;
      }

      id = R.id.bt_i;
      KeyboardButton btI = ViewBindings.findChildViewById(rootView, id);
      if (btI == null) {
        break missingId;
      }

      id = R.id.bt_j;
      KeyboardButton btJ = ViewBindings.findChildViewById(rootView, id);
      if (btJ == null) {
        break missingId;
      }

      id = R.id.bt_k;
      KeyboardButton btK = ViewBindings.findChildViewById(rootView, id);
      if (btK == null) {
        break missingId;
      }

      id = R.id.bt_l;
      KeyboardButton btL = ViewBindings.findChildViewById(rootView, id);
      if (btL == null) {
        break missingId;
      }

      id = R.id.bt_m;
      KeyboardButton btM = ViewBindings.findChildViewById(rootView, id);
      if (btM == null) {
        break missingId;
      }

      id = R.id.bt_n;
      KeyboardButton btN = ViewBindings.findChildViewById(rootView, id);
      if (btN == null) {
        break missingId;
      }

      id = R.id.bt_o;
      KeyboardButton btO = ViewBindings.findChildViewById(rootView, id);
      if (btO == null) {
        break missingId;
      }

      id = R.id.bt_open;
      // Declared as CustomKeyboardButton, unlike the neighbouring letter lookups, so the view with
      // this id must be of that class.
      CustomKeyboardButton btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_p;
      KeyboardButton btP = ViewBindings.findChildViewById(rootView, id);
      if (btP == null) {
        break missingId;
      }

      id = R.id.bt_q;
      KeyboardButton btQ = ViewBindings.findChildViewById(rootView, id);
      if (btQ == null) {
        break missingId;
      }

      id = R.id.bt_r;
      KeyboardButton btR = ViewBindings.findChildViewById(rootView, id);
      if (btR == null) {
        break missingId;
      }

      id = R.id.bt_s;
      KeyboardButton btS = ViewBindings.findChildViewById(rootView, id);
      if (btS == null) {
        break missingId;
      }

      id = R.id.bt_t;
      KeyboardButton btT = ViewBindings.findChildViewById(rootView, id);
      if (btT == null) {
        break missingId;
      }

      id = R.id.bt_u;
      KeyboardButton btU = ViewBindings.findChildViewById(rootView, id);
      if (btU == null) {
        break missingId;
      }

      id = R.id.bt_v;
      KeyboardButton btV = ViewBindings.findChildViewById(rootView, id);
      if (btV == null) {
        break missingId;
      }

      id = R.id.bt_w;
      KeyboardButton btW = ViewBindings.findChildViewById(rootView, id);
      if (btW == null) {
        break missingId;
      }

      id = R.id.bt_x;
      KeyboardButton btX = ViewBindings.findChildViewById(rootView, id);
      if (btX == null) {
        break missingId;
      }

      id = R.id.bt_y;
      KeyboardButton btY = ViewBindings.findChildViewById(rootView, id);
      if (btY == null) {
        break missingId;
      }

      id = R.id.bt_z;
      KeyboardButton btZ = ViewBindings.findChildViewById(rootView, id);
      if (btZ == null) {
        break missingId;
      }

      id = R.id.customButton;
      // The final lookup. Passing it means every required view exists and the constructor receives
      // no nulls.
      CustomKeyboardButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root element is
      // another ViewGroup type. The lookups only search below rootView, so its own class is
      // checked only here.
      return new KeyboardT26Binding((LinearLayout) rootView, bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7,
          bt8, bt9, btA, btB, btC, btD, btE, btF, btG, btH, btI, btJ, btK, btL, btM, btN, btO,
          btOpen, btP, btQ, btR, btS, btT, btU, btV, btW, btX, btY, btZ, customButton);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName turns
    // that number into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so every caller of bind or
    // inflate either gets a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
