/*
 * Binds the screen-close-time dialog layout: a toolbar, a close image and four rows named sys,
 * five, fifteen and light, each a LinearLayout with an ImageView. inflate builds the view tree and
 * passes its root to bind. bind looks up the ten child ids in a fixed order and constructs the
 * binding only if all of them are present, otherwise it throws for the first missing one.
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
 * Holds the views of fragment_setting_screen_close_time_dialog.xml.
 */
public final class FragmentSettingScreenCloseTimeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout sysLayout;

  @NonNull
  public final ImageView sysCheckView;

  @NonNull
  public final LinearLayout fiveLayout;

  @NonNull
  public final ImageView fiveCheckView;

  @NonNull
  public final LinearLayout fifteenLayout;

  @NonNull
  public final ImageView fifteenCheckView;

  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final ImageView lightCheckView;

  /**
   * Stores the references unchecked; each row's layout is paired with its check view, for example
   * fiveLayout with fiveCheckView.
   */
  public FragmentSettingScreenCloseTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ImageView closeView, @NonNull LinearLayout sysLayout,
      @NonNull ImageView sysCheckView, @NonNull LinearLayout fiveLayout,
      @NonNull ImageView fiveCheckView, @NonNull LinearLayout fifteenLayout,
      @NonNull ImageView fifteenCheckView, @NonNull LinearLayout lightLayout,
      @NonNull ImageView lightCheckView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeView = closeView;
    this.sysLayout = sysLayout;
    this.sysCheckView = sysCheckView;
    this.fiveLayout = fiveLayout;
    this.fiveCheckView = fiveCheckView;
    this.fifteenLayout = fifteenLayout;
    this.fifteenCheckView = fifteenCheckView;
    this.lightLayout = lightLayout;
    this.lightCheckView = lightCheckView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingScreenCloseTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingScreenCloseTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root itself comes back and can be passed to bind; when
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_setting_screen_close_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSettingScreenCloseTimeDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so that after a break the error can name it.
    int id;
    missingId: {
      // Lookups go toolbar, close_view, then sys, five, fifteen and light, each layout before its
      // check view; if five_layout and light_check_view are both missing, only five_layout is
      // reported.
      id = R.id.toolbar;
      // A view with this id but of a different class throws ClassCastException at this assignment,
      // not the missing-id error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.sys_layout;
      LinearLayout sysLayout = ViewBindings.findChildViewById(rootView, id);
      if (sysLayout == null) {
        break missingId;
      }

      id = R.id.sys_check_view;
      ImageView sysCheckView = ViewBindings.findChildViewById(rootView, id);
      if (sysCheckView == null) {
        break missingId;
      }

      id = R.id.five_layout;
      LinearLayout fiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveLayout == null) {
        break missingId;
      }

      id = R.id.five_check_view;
      ImageView fiveCheckView = ViewBindings.findChildViewById(rootView, id);
      if (fiveCheckView == null) {
        break missingId;
      }

      id = R.id.fifteen_layout;
      LinearLayout fifteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifteenLayout == null) {
        break missingId;
      }

      id = R.id.fifteen_check_view;
      ImageView fifteenCheckView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenCheckView == null) {
        break missingId;
      }

      id = R.id.light_layout;
      LinearLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.light_check_view;
      ImageView lightCheckView = ViewBindings.findChildViewById(rootView, id);
      if (lightCheckView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentSettingScreenCloseTimeDialogBinding((LinearLayout) rootView, toolbar,
          closeView, sysLayout, sysCheckView, fiveLayout, fiveCheckView, fifteenLayout,
          fifteenCheckView, lightLayout, lightCheckView);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
