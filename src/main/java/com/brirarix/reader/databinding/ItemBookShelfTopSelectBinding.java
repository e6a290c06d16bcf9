/*
 * Binds item_book_shelf_top_select, a FrameLayout root with a done view and a selected-count view.
 * The root is stored twice, as rootView and as rootRef, and is taken by a cast rather than by an
 * id lookup. The one-argument inflate and bind both resolve done_view and then select_count_view,
 * throwing a NullPointerException that names the first one not found. The three-argument inflate
 * delegates to bind.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

public final class ItemBookShelfTopSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout instance as rootView in every binding built here, since both are
   * produced by casting the same root.
   */
  @NonNull
  public final FrameLayout rootRef;

  @NonNull
  public final TextView doneView;

  @NonNull
  public final TextView selectCountView;

  public ItemBookShelfTopSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootRef, @NonNull TextView doneView, @NonNull TextView selectCountView) {
    this.rootView = rootView;
    this.rootRef = rootRef;
    this.doneView = doneView;
    this.selectCountView = selectCountView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookShelfTopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_book_shelf_top_select, null, false);
    int id;
    missingId: {
      // The root view is also exposed as its own field.
      FrameLayout rootRef = (FrameLayout) rootView;

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.select_count_view;
      TextView selectCountView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountView == null) {
        break missingId;
      }

      return new ItemBookShelfTopSelectBinding((FrameLayout) rootView, rootRef, doneView,
          selectCountView);
    }
    // Only done_view and select_count_view can lead here; a wrong root type fails earlier with
    // ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBookShelfTopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs to cast
    // to FrameLayout.
    View root = inflater.inflate(R.layout.item_book_shelf_top_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookShelfTopSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails before any child id is
      // examined.
      FrameLayout rootRef = (FrameLayout) rootView;

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.select_count_view;
      TextView selectCountView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountView == null) {
        break missingId;
      }

      return new ItemBookShelfTopSelectBinding((FrameLayout) rootView, rootRef, doneView,
          selectCountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
