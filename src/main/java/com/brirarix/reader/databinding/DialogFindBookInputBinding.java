/*
 * Inflates dialog_find_book_input and binds its root LinearLayout with a close ImageView, a name
 * EditText and a submit TextView. Either inflate overload ends in bind. bind fetches the three
 * children in that order and builds the binding only when none is missing. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of dialog_find_book_input.xml.
 */
public final class DialogFindBookInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Kept as EditText, so callers can read its text directly without a cast.
   */
  @NonNull
  public final EditText editTextNameView;

  @NonNull
  public final TextView submitView;

  /**
   * Parameter order matches the field order and the order in which bind finds the views.
   */
  public DialogFindBookInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
      @NonNull EditText editTextNameView, @NonNull TextView submitView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.editTextNameView = editTextNameView;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindBookInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindBookInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag is applied by hand just below.
    View root = inflater.inflate(R.layout.dialog_find_book_input, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when the flag is true but no parent was supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogFindBookInputBinding bind(@NonNull View rootView) {
    // Example: if close_view and edit_text_name_view are both present but submit_view is absent,
    // the third break leaves id as R.id.submit_view, and that is the name in the message.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.edit_text_name_view;
      // The typed assignment casts the found view. A view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      EditText editTextNameView = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the root is not a LinearLayout.
      return new DialogFindBookInputBinding((LinearLayout) rootView, closeView, editTextNameView,
          submitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
