/*
 * Binds item_search_tag, whose root is a single KmStateButton. There are no child lookups, so
 * every entry point comes down to a null check and a cast.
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

public final class ItemSearchTagBinding implements ViewBinding {
  @NonNull
  public final KmStateButton rootView;

  public ItemSearchTagBinding(@NonNull KmStateButton rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root typed as KmStateButton rather than View.
   */
  @Override
  @NonNull
  public final KmStateButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated with attachToRoot false, so the returned view is the tag button and not parent.
    View rootView = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a KmStateButton throws ClassCastException.
    return new ItemSearchTagBinding((KmStateButton) rootView);
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSearchTagBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView", rather than passing
    // null on to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSearchTagBinding((KmStateButton) rootView);
  }
}
