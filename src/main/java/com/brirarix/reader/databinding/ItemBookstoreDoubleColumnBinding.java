/*
 * Wraps the item_bookstore_double_column layout, holding its RelativeLayout root, a
 * CustomImageView cover and two TextViews. The inflate overloads build the tree and hand it to
 * bind. bind looks up each child by id, stops at the first missing one, and only then constructs
 * the binding.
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

/**
 * Holds the views of item_bookstore_double_column.xml.
 */
public final class ItemBookstoreDoubleColumnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  public ItemBookstoreDoubleColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView coverView, @NonNull TextView descView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookstoreDoubleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookstoreDoubleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The addView below performs the attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bookstore_double_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookstoreDoubleColumnBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here is cover_view, desc_view, title_view. Because id is overwritten before
    // each lookup, a break reports the first absent view in that order, for example desc_view when
    // both desc_view and title_view are absent.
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemBookstoreDoubleColumnBinding((RelativeLayout) rootView, coverView, descView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
