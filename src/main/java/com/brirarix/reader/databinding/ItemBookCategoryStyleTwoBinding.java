/*
 * Wraps a layout whose root is a single TextView; bind checks for null and casts it, with no ids
 * to look up.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirarix.bigger.R;

/**
 * Holds the views of item_book_category_style_two.xml.
 */
public final class ItemBookCategoryStyleTwoBinding implements ViewBinding {
  /**
   * The only view of this layout, returned by getRoot.
   */
  @NonNull
  public final TextView rootView;

  public ItemBookCategoryStyleTwoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookCategoryStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemBookCategoryStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_book_category_style_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookCategoryStyleTwoBinding bind(@NonNull View rootView) {
    // The message is the literal "rootView", not a resource name, since nothing is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    return new ItemBookCategoryStyleTwoBinding((TextView) rootView);
  }
}
