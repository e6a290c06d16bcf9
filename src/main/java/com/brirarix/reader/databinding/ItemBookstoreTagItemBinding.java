/*
 * Wraps the item_bookstore_tag_item layout: a LinearLayout root with a cover image, a title and a
 * description. Either inflate overload creates the tree and calls bind. bind can also wrap a tree
 * the caller already has, resolving the three children once into final fields.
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
import com.brirarix.reader.view.image.CustomImageView;

/**
 * Holds the views of item_bookstore_tag_item.xml.
 */
public final class ItemBookstoreTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  public ItemBookstoreTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView coverView, @NonNull TextView titleView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.titleView = titleView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookstoreTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookstoreTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done afterwards by addView, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bookstore_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookstoreTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break at cover_view, title_view or desc_view
    // leaves id naming that exact view. Once one lookup fails, the later ones are skipped.
    missingId: {
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      return new ItemBookstoreTagItemBinding((LinearLayout) rootView, coverView, titleView,
          descView);
    }
    // Converts the recorded id to its resource name, so a missing title view yields a message
    // ending in id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
