/*
 * Inflates dialog_book_shelf_delete and binds its root LinearLayout plus four children: a nested
 * LinearLayout, a plain View kept as chenkView, and cancel and confirm TextViews. Both inflate
 * overloads lead to bind. bind looks the children up in field order and jumps out of a labeled
 * block at the first missing one to build the error message. The constructor is reached only after
 * all four lookups succeed.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of dialog_book_shelf_delete.xml.
 */
public final class DialogBookShelfDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Held only as View, so a caller needing widget-specific methods must cast it.
   */
  @NonNull
  public final View chenkView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * The arguments are positional and two of them share the TextView type, so swapping cancelView
   * and confirmView would still compile but would wire the wrong views.
   */
  public DialogBookShelfDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull View chenkView, @NonNull TextView cancelView,
      @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.chenkView = chenkView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookShelfDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookShelfDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it is used only to produce layout params for the root. Attachment is
    // decided separately below.
    View root = inflater.inflate(R.layout.dialog_book_shelf_delete, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogBookShelfDeleteBinding bind(@NonNull View rootView) {
    // Worked case: delete_layout is found but chenk_view is not. id equals R.id.chenk_view at the
    // break, so the thrown message reads "Missing required view with ID: " followed by that
    // resource's full name, of the form package:id/chenk_view.
    int id;
    missingId: {
      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.chenk_view;
      View chenkView = ViewBindings.findChildViewById(rootView, id);
      if (chenkView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A root that is not a
      // LinearLayout therefore fails here with ClassCastException.
      return new DialogBookShelfDeleteBinding((LinearLayout) rootView, deleteLayout, chenkView,
          cancelView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
