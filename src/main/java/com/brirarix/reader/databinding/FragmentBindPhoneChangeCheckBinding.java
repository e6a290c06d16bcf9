/*
 * Binds the views of R.layout.fragment_bind_phone_change_check to final fields. inflate creates
 * the tree and passes its root to bind. bind resolves six children by id in a fixed order and then
 * builds the object. The root itself is exposed twice, as rootView and as rootLayout. Any id that
 * is not found under the root stops binding with a NullPointerException naming that id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_bind_phone_change_check.xml.
 */
public final class FragmentBindPhoneChangeCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the one root view for both fields.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final AppCompatEditText editTextCodeView;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final TextView checkView;

  public FragmentBindPhoneChangeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout topLayout, @NonNull Toolbar toolbar,
      @NonNull TextView phoneView, @NonNull AppCompatEditText editTextCodeView,
      @NonNull TextView getCodeView, @NonNull TextView checkView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.phoneView = phoneView;
    this.editTextCodeView = editTextCodeView;
    this.getCodeView = getCodeView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneChangeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneChangeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. With
    // attachToParent true the root is added through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bind_phone_change_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBindPhoneChangeCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException even when every child id is present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.edit_text_code_view;
      // findChildViewById is generic and takes its type from this assignment. A view under
      // edit_text_code_view that is not an AppCompatEditText throws ClassCastException here rather
      // than being reported as missing.
      AppCompatEditText editTextCodeView = ViewBindings.findChildViewById(rootView, id);
      if (editTextCodeView == null) {
        break missingId;
      }

      id = R.id.get_code_view;
      TextView getCodeView = ViewBindings.findChildViewById(rootView, id);
      if (getCodeView == null) {
        break missingId;
      }

      id = R.id.check_view;
      TextView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The same root is passed twice,
      // cast once more for rootView.
      return new FragmentBindPhoneChangeCheckBinding((LinearLayout) rootView, rootLayout, topLayout,
          toolbar, phoneView, editTextCodeView, getCodeView, checkView);
    }
    // getResourceName returns the full name in package:type/entry form. A missing check_view is
    // therefore reported with entry name check_view rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
