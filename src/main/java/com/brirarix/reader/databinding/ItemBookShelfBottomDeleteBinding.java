/*
 * Binds item_book_shelf_bottom_delete, a LinearLayout root with select-all and delete text views.
 * The one-argument inflate inflates without a parent and resolves the two views itself. The
 * three-argument inflate inflates against the given parent and delegates to bind. Both paths check
 * all_select_view before delete_view and report the first id not found in a NullPointerException.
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

public final class ItemBookShelfBottomDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allSelectView;

  @NonNull
  public final TextView deleteView;

  public ItemBookShelfBottomDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allSelectView, @NonNull TextView deleteView) {
    this.rootView = rootView;
    this.allSelectView = allSelectView;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookShelfBottomDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and is left
    // detached.
    View rootView = inflater.inflate(R.layout.item_book_shelf_bottom_delete, null, false);
    int id;
    missingId: {
      id = R.id.all_select_view;
      TextView allSelectView = ViewBindings.findChildViewById(rootView, id);
      if (allSelectView == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a non-LinearLayout root raises
      // ClassCastException before delete_view is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      return new ItemBookShelfBottomDeleteBinding(root, allSelectView, deleteView);
    }
    // Same failure path as bind: id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBookShelfBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached, if requested, only after inflation so that bind receives the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_book_shelf_bottom_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookShelfBottomDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_select_view;
      TextView allSelectView = ViewBindings.findChildViewById(rootView, id);
      if (allSelectView == null) {
        break missingId;
      }

      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      return new ItemBookShelfBottomDeleteBinding((LinearLayout) rootView, allSelectView,
          deleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
