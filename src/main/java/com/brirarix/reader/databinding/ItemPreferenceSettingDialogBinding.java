/*
 * Wraps the item_preference_setting_dialog layout, whose root is a single TextView. There are no
 * children to resolve, so bind only checks and casts the root.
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
 * Holds the views of item_preference_setting_dialog.xml.
 */
public final class ItemPreferenceSettingDialogBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemPreferenceSettingDialogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The root is attached by addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_preference_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemPreferenceSettingDialogBinding bind(@NonNull View rootView) {
    // With no id lookups, a null root is the only failure that gets a NullPointerException here. A
    // root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemPreferenceSettingDialogBinding((TextView) rootView);
  }
}
