/*
 * Inflates fragment_app_update_dialog and binds its root LinearLayout to a close ImageView and two
 * TextViews, content and update. Either inflate overload ends in bind. bind finds the three
 * children in order and returns the binding, or throws NullPointerException naming the first id
 * that was absent.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_app_update_dialog.xml.
 */
public final class FragmentAppUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike the similar fields elsewhere in the package, this one is named close to match its id,
   * R.id.close.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView updateView;

  /**
   * contentView and updateView share a type, so swapping them compiles but binds the wrong views.
   */
  public FragmentAppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView contentView, @NonNull TextView updateView) {
    this.rootView = rootView;
    this.close = close;
    this.contentView = contentView;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_app_update_dialog, parent, false);
    if (attachToParent) {
      // parent is nullable, but a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentAppUpdateDialogBinding bind(@NonNull View rootView) {
    // If close and content_view are present but update_view is not, id ends as R.id.update_view
    // and that name appears in the thrown message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.update_view;
      TextView updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new FragmentAppUpdateDialogBinding((LinearLayout) rootView, close, contentView,
          updateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
