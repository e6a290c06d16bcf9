/*
 * Binds the four child views of fragment_profile_name_input together with its LinearLayout root.
 * inflate passes the new root to bind, which finds toolbar, save_view, edit_text_view and
 * btn_clear_text in that order. Only when all four exist does it build the instance; otherwise it
 * throws naming the first missing id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Holds the views of fragment_profile_name_input.xml.
 */
public final class FragmentProfileNameInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final AppCompatEditText editTextView;

  @NonNull
  public final ImageView btnClearText;

  /**
   * Arguments are positional; bind passes them in this same order, and no null check happens here.
   */
  public FragmentProfileNameInputBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView saveView, @NonNull AppCompatEditText editTextView, @NonNull ImageView btnClearText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.saveView = saveView;
    this.editTextView = editTextView;
    this.btnClearText = btnClearText;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout root; a non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_profile_name_input, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentProfileNameInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.save_view;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      // The lookup's result type is inferred from this variable. A view with this id that is not
      // an AppCompatEditText therefore fails with ClassCastException on this assignment rather
      // than returning null.
      AppCompatEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentProfileNameInputBinding((LinearLayout) rootView, toolbar, saveView,
          editTextView, btnClearText);
    }
    // Names the missing view as package:id/entry, for example ending in ":id/btn_clear_text" when
    // only the clear button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
