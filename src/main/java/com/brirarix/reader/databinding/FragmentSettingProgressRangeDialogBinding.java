/*
 * Binds the progress-range dialog layout: a toolbar, a close image and two numbered rows, each a
 * LinearLayout with an ImageView. inflate builds the view tree and passes its root to bind. bind
 * looks up the six child ids in order and returns a binding only if all of them exist, otherwise
 * it throws for the first absent id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_setting_progress_range_dialog.xml.
 */
public final class FragmentSettingProgressRangeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout setLayout1;

  @NonNull
  public final ImageView setCheckView1;

  @NonNull
  public final LinearLayout setLayout2;

  @NonNull
  public final ImageView setCheckView2;

  /**
   * Stores the references as given; only bind checks that they came from the layout.
   */
  public FragmentSettingProgressRangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ImageView closeView, @NonNull LinearLayout setLayout1,
      @NonNull ImageView setCheckView1, @NonNull LinearLayout setLayout2,
      @NonNull ImageView setCheckView2) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeView = closeView;
    this.setLayout1 = setLayout1;
    this.setCheckView1 = setCheckView1;
    this.setLayout2 = setLayout2;
    this.setCheckView2 = setCheckView2;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingProgressRangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingProgressRangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attachToParent is true, so inflate returns the root rather than
    // parent; the addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_setting_progress_range_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSettingProgressRangeDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that it always holds the id being searched for.
    int id;
    // A break from any failed lookup skips the return and leaves id holding the failing id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.set_layout_1;
      LinearLayout setLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (setLayout1 == null) {
        break missingId;
      }

      id = R.id.set_check_view_1;
      ImageView setCheckView1 = ViewBindings.findChildViewById(rootView, id);
      if (setCheckView1 == null) {
        break missingId;
      }

      id = R.id.set_layout_2;
      LinearLayout setLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (setLayout2 == null) {
        break missingId;
      }

      id = R.id.set_check_view_2;
      ImageView setCheckView2 = ViewBindings.findChildViewById(rootView, id);
      if (setCheckView2 == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast needs the root to be a LinearLayout.
      return new FragmentSettingProgressRangeDialogBinding((LinearLayout) rootView, toolbar,
          closeView, setLayout1, setCheckView1, setLayout2, setCheckView2);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
