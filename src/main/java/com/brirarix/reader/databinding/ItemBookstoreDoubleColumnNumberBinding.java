/*
 * Binds item_bookstore_double_column_number, a RelativeLayout root holding a cover image and
 * title, description and number text views. The two-argument inflate resolves the four ids itself.
 * bind does the same for the one- and three-argument inflates and for roots inflated elsewhere.
 * Each path checks cover_view, desc_view, number_view and title_view in that order and throws a
 * NullPointerException naming the first id that is not found.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;

public final class ItemBookstoreDoubleColumnNumberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView titleView;

  public ItemBookstoreDoubleColumnNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView coverView, @NonNull TextView descView, @NonNull TextView numberView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.descView = descView;
    this.numberView = numberView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookstoreDoubleColumnNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated against parent without attaching, so layout params come from parent but the
    // returned root is the item itself and the caller decides where to add it.
    View rootView = inflater.inflate(R.layout.item_bookstore_double_column_number, parent, false);
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set to that view's id.
    missingId: {
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast requires a RelativeLayout root.
      return new ItemBookstoreDoubleColumnNumberBinding((RelativeLayout) rootView, coverView,
          descView, numberView, titleView);
    }
    // Example: if number_view is absent, cover_view and desc_view are found first, the break
    // happens with id equal to R.id.number_view, and title_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBookstoreDoubleColumnNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookstoreDoubleColumnNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView adds the root after inflation, so bind still starts
    // from the item root.
    View root = inflater.inflate(R.layout.item_bookstore_double_column_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookstoreDoubleColumnNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemBookstoreDoubleColumnNumberBinding((RelativeLayout) rootView, coverView,
          descView, numberView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
