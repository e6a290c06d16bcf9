/*
 * Gives typed access to the dialog_green_mode_set layout: a LinearLayout root holding cancel and
 * confirm text views and a FrameLayout container. inflate builds the tree and passes it to bind.
 * bind finds cancel_view, confirm_view and container in that order, and throws
 * NullPointerException with the name of the first ID it cannot find.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

public final class DialogGreenModeSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cancelView and confirmView are both TextView, so the constructor's argument order is what
   * keeps them apart.
   */
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final FrameLayout container;

  public DialogGreenModeSetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView confirmView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreenModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attaching happens below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_green_mode_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogGreenModeSetBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the code after the block can name a missing one.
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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException after all
      // three views are found.
      return new DialogGreenModeSetBinding((LinearLayout) rootView, cancelView, confirmView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
