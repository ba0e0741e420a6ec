/*
 * Binds the custom-tag dialog's RadioGroup, EditText and tips TextView. inflate adds the views of
 * R.layout.dialog_create_custom_tag straight into the caller's parent and then binds that parent.
 * As a result, the binding's root is the caller's container rather than a view from the layout.
 * bind then finds the three children by id in order and throws, naming the first one that is
 * absent.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class DialogCreateCustomTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup pinyinContainer;

  @NonNull
  public final EditText tagNameEditView;

  @NonNull
  public final TextView tipsView;

  private DialogCreateCustomTagBinding(@NonNull View rootView,
      @NonNull RadioGroup pinyinContainer, @NonNull EditText tagNameEditView,
      @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.pinyinContainer = pinyinContainer;
    this.tagNameEditView = tagNameEditView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCustomTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime: a null parent fails here with the message
    // "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater adds the layout's views to parent. The
    // return value is ignored because it is parent itself.
    inflater.inflate(R.layout.dialog_create_custom_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCreateCustomTagBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. If both tagNameEditView
      // and tipsView are missing, only tagNameEditView is named.
      id = R.id.pinyinContainer;
      RadioGroup pinyinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinyinContainer == null) {
        break missingId;
      }

      id = R.id.tagNameEditView;
      EditText tagNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (tagNameEditView == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container passed to inflate or bind
      // is accepted as the root.
      return new DialogCreateCustomTagBinding(rootView, pinyinContainer, tagNameEditView,
          tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
