/*
 * Binds item_book_store_tab_tab, whose root is a KmStateButton with no child views to resolve, so
 * binding comes down to a null check and a cast.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

public final class ItemBookStoreTabTabBinding implements ViewBinding {
  @NonNull
  public final KmStateButton rootView;

  public ItemBookStoreTabTabBinding(@NonNull KmStateButton rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows the return type to KmStateButton so callers can use the button without casting.
   */
  @Override
  @NonNull
  public final KmStateButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookStoreTabTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false returns the button itself, not attached to parent.
    View rootView = inflater.inflate(R.layout.item_book_store_tab_tab, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ItemBookStoreTabTabBinding((KmStateButton) rootView);
  }

  @NonNull
  public static ItemBookStoreTabTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookStoreTabTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_store_tab_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookStoreTabTabBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is "rootView", so no binding is
    // built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBookStoreTabTabBinding((KmStateButton) rootView);
  }
}
