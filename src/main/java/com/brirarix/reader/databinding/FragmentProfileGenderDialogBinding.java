/*
 * Binds the three child views of the fragment_profile_gender_dialog layout together with its
 * LinearLayout root. inflate hands the root to bind, which finds close_view, male_view and
 * female_view in that order. It builds the instance only when all three exist; otherwise it throws
 * with the first missing id's name.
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
 * Holds the views of fragment_profile_gender_dialog.xml.
 */
public final class FragmentProfileGenderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView maleView;

  @NonNull
  public final TextView femaleView;

  /**
   * maleView and femaleView are both TextView, so swapping their arguments compiles but binds each
   * name to the other's view.
   */
  public FragmentProfileGenderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull TextView maleView, @NonNull TextView femaleView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.maleView = maleView;
    this.femaleView = femaleView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileGenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileGenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the dialog root that bind expects; attaching, if
    // asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_gender_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentProfileGenderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If close_view is absent the search stops here, and male_view and female_view are not
      // checked.
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.male_view;
      TextView maleView = ViewBindings.findChildViewById(rootView, id);
      if (maleView == null) {
        break missingId;
      }

      id = R.id.female_view;
      TextView femaleView = ViewBindings.findChildViewById(rootView, id);
      if (femaleView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentProfileGenderDialogBinding((LinearLayout) rootView, closeView, maleView,
          femaleView);
    }
    // Resolves the first missing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
