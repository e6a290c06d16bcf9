/*
 * Wraps the views of include_phone_login_layout, a ConstraintLayout root holding phone and code
 * inputs, a get-code control, a login button and privacy controls. The inflate overloads create
 * the layout and hand its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves nine child ids in a fixed order and throws a NullPointerException naming the first
 * missing one. When all nine are found, it passes eight of them with the root to the constructor.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

public final class IncludePhoneLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearText;

  /**
   * Bound from R.id.edit_text_code_view, so the field name and the layout id differ; renaming
   * either side means updating the lookup in bind.
   */
  @NonNull
  public final AppCompatEditText editTextCode;

  @NonNull
  public final AppCompatEditText editTextPhone;

  @NonNull
  public final FrameLayout getCodeLayout;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final KmStateButton loginView;

  @NonNull
  public final AppCompatImageView privacyCheckbox;

  @NonNull
  public final KmStateButton privacyView;

  public IncludePhoneLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearText, @NonNull AppCompatEditText editTextCode,
      @NonNull AppCompatEditText editTextPhone, @NonNull FrameLayout getCodeLayout,
      @NonNull TextView getCodeView, @NonNull KmStateButton loginView,
      @NonNull AppCompatImageView privacyCheckbox, @NonNull KmStateButton privacyView) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.getCodeLayout = getCodeLayout;
    this.getCodeView = getCodeView;
    this.loginView = loginView;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyView = privacyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePhoneLoginLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_clear_text;
      AppCompatImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.edit_text_code_view;
      AppCompatEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_view;
      AppCompatEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.get_code_layout;
      FrameLayout getCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCodeLayout == null) {
        break missingId;
      }

      id = R.id.get_code_view;
      TextView getCodeView = ViewBindings.findChildViewById(rootView, id);
      if (getCodeView == null) {
        break missingId;
      }

      id = R.id.login_view;
      KmStateButton loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      AppCompatImageView privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      // privacy_layout is required for bind to succeed even though the constructor receives no
      // reference to it, so the layout must keep that id.
      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      KmStateButton privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      // All nine lookups passed; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root type changes.
      return new IncludePhoneLoginLayoutBinding((ConstraintLayout) rootView, btnClearText,
          editTextCode, editTextPhone, getCodeLayout, getCodeView, loginView, privacyCheckbox,
          privacyView);
    }
    // Example: if get_code_view were absent, the first four lookups succeed, id is left at
    // R.id.get_code_view, and the message ends with that resource's full name; later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludePhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePhoneLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; attaching happens
    // through addView only when requested.
    View root = inflater.inflate(R.layout.include_phone_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
