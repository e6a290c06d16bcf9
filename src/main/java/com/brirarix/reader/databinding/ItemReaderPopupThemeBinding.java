/*
 * Inflates or wraps the item_reader_popup_theme layout and keeps typed references to its root
 * LinearLayout and to the children left_divider and img_theme_color. Both inflate overloads end in
 * bind, which looks up each id under the root in a fixed order. It either builds the binding or
 * throws, so a returned binding never holds a null view.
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
import com.brirarix.reader.view.image.CustomImageView;

/**
 * Holds the views of item_reader_popup_theme.xml.
 */
public final class ItemReaderPopupThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final CustomImageView imgThemeColor;

  /**
   * Stores the given views as they are, with no checks; bind is the path that proves each one
   * exists under the root.
   */
  public ItemReaderPopupThemeBinding(@NonNull LinearLayout rootView, @NonNull View leftDivider,
      @NonNull CustomImageView imgThemeColor) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.imgThemeColor = imgThemeColor;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderPopupThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderPopupThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so parent serves only to build the root's
    // layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_reader_popup_theme, parent, false);
    if (attachToParent) {
      // A null parent is only allowed when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemReaderPopupThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // left_divider is typed as a plain View, so any view class at that id is accepted.
      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.img_theme_color;
      CustomImageView imgThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeColor == null) {
        break missingId;
      }

      return new ItemReaderPopupThemeBinding((LinearLayout) rootView, leftDivider, imgThemeColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
