/*
 * Binds a LinearLayout entry holding one ImageView; inflate creates it from the layout resource
 * and bind looks up image_view, throwing a NullPointerException with its resource name when
 * absent.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of item_book_shelf_add.xml.
 */
public final class ItemBookShelfAddBinding implements ViewBinding {
  /**
   * The root, which bind casts to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Stores both views unchecked; bind ensures image_view exists first.
   */
  public ItemBookShelfAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookShelfAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ItemBookShelfAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always receives the layout root, with parent only
    // supplying layout params.
    View root = inflater.inflate(R.layout.item_book_shelf_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookShelfAddBinding bind(@NonNull View rootView) {
    // Holds the one id looked up, so the throw can name it.
    int id;
    missingId: {
      // image_view is the single required child; if it is missing, the block is left and the throw
      // runs.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // found.
      return new ItemBookShelfAddBinding((LinearLayout) rootView, imageView);
    }
    // The message carries the full resource name, ending in id/image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
