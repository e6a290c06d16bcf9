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

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final Toolbar f;

  @NonNull
  public final TextView e;

  @NonNull
  public final AppCompatEditText c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView b;

  public FragmentBindPhoneChangeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout a, @NonNull LinearLayout g, @NonNull Toolbar f, @NonNull TextView e,
      @NonNull AppCompatEditText c, @NonNull TextView d, @NonNull TextView b) {
    this.rootView = rootView;
    this.a = a;
    this.g = g;
    this.f = f;
    this.e = e;
    this.c = c;
    this.d = d;
    this.b = b;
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
      LinearLayout a = (LinearLayout) rootView;

      id = R.id.top_layout;
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.edit_text_code_view;
      AppCompatEditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.get_code_view;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.check_view;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new FragmentBindPhoneChangeCheckBinding((LinearLayout) rootView, a, g, f, e, c, d, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
