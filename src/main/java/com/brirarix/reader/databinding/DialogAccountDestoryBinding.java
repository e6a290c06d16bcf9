/*
 * Inflates the dialog_account_destory layout and keeps typed references to its root LinearLayout
 * and its cancel and confirm TextViews. Both inflate overloads end in bind, and bind can also be
 * called directly on a view tree that already exists. bind looks each child up by id in a fixed
 * order and stops at the first one it cannot find, so a returned binding always has every field
 * set.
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

/**
 * Holds the views of dialog_account_destory.xml.
 */
public final class DialogAccountDestoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  public DialogAccountDestoryBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, which is the top of the
   * inflated tree.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountDestoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountDestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. That way
    // bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_account_destory, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogAccountDestoryBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was absent.
    // cancel_view is checked before confirm_view, so when both are missing only cancel_view is
    // reported.
    int id;
    missingId: {
      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new DialogAccountDestoryBinding((LinearLayout) rootView, cancelView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
