/*
 * Wraps the item_sky_date layout, whose root is a single TextView, so the binding holds only that
 * root and bind performs no child lookups.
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
 * Holds the views of item_sky_date.xml.
 */
public final class ItemSkyDateBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemSkyDateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkyDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sky_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSkyDateBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is what rejects a null argument; its message
    // is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than TextView fails here with ClassCastException.
    return new ItemSkyDateBinding((TextView) rootView);
  }
}
