/*
 * Binds item_reader_popup_page_turn, a LinearLayout root with a divider view and a CustomTextView
 * for the turn mode. The two-argument inflate and bind each resolve left_divider and then
 * tv_turn_mode, while the one- and three-argument inflates delegate to bind. A child that is not
 * found ends in a NullPointerException carrying its resource name.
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
import com.brirarix.reader.view.textview.CustomTextView;

public final class ItemReaderPopupPageTurnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so the lookup only checks that R.id.left_divider exists and accepts any
   * view type for it.
   */
  @NonNull
  public final View leftDivider;

  /**
   * Bound from R.id.tv_turn_mode, so the field name does not match the id.
   */
  @NonNull
  public final CustomTextView turnModeView;

  public ItemReaderPopupPageTurnBinding(@NonNull LinearLayout rootView,
      @NonNull View leftDivider, @NonNull CustomTextView turnModeView) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.turnModeView = turnModeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReaderPopupPageTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the result is the inflated LinearLayout, never parent.
    View rootView = inflater.inflate(R.layout.item_reader_popup_page_turn, parent, false);
    int id;
    missingId: {
      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.tv_turn_mode;
      CustomTextView turnModeView = ViewBindings.findChildViewById(rootView, id);
      if (turnModeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemReaderPopupPageTurnBinding((LinearLayout) rootView, leftDivider, turnModeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemReaderPopupPageTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderPopupPageTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are separate steps so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_reader_popup_page_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemReaderPopupPageTurnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.tv_turn_mode;
      CustomTextView turnModeView = ViewBindings.findChildViewById(rootView, id);
      if (turnModeView == null) {
        break missingId;
      }

      return new ItemReaderPopupPageTurnBinding((LinearLayout) rootView, leftDivider, turnModeView);
    }
    // id holds whichever of the two ids broke out of the block, with left_divider checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
