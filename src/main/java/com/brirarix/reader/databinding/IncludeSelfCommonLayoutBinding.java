/*
 * Binds R.layout.include_self_common_layout: two LinearLayout children under a LinearLayout root.
 * inflate builds the tree and bind resolves help_layout, then preference_layout, before calling
 * the constructor.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_self_common_layout.xml.
 */
public final class IncludeSelfCommonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared before helpLayout, but the constructor takes helpLayout first, so field order does
   * not show argument order.
   */
  @NonNull
  public final LinearLayout preferenceLayout;

  @NonNull
  public final LinearLayout helpLayout;

  /**
   * The argument order is root, helpLayout, preferenceLayout. Both are LinearLayout, so swapping
   * them still compiles but assigns each view to the other field.
   */
  public IncludeSelfCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout preferenceLayout) {
    this.rootView = rootView;
    this.preferenceLayout = preferenceLayout;
    this.helpLayout = helpLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelfCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelfCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is what gets bound.
    View root = inflater.inflate(R.layout.include_self_common_layout, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSelfCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // help_layout is checked first. If both ids are absent, only help_layout appears in the
      // error.
      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.preference_layout;
      LinearLayout preferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLayout == null) {
        break missingId;
      }

      // Passes helpLayout before preferenceLayout to match the constructor's parameter order.
      return new IncludeSelfCommonLayoutBinding((LinearLayout) rootView, helpLayout,
          preferenceLayout);
    }
    // Names the first id that failed, using its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
