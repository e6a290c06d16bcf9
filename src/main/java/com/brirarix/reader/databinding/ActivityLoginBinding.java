/*
 * Gives typed access to the views of the activity_login layout, a LinearLayout root whose lookups
 * include two included sub-layouts. inflate creates the layout and hands its root to bind, which
 * looks up each id in a fixed order and wraps the two included roots in their own binding classes.
 * The first id found missing ends the search and is named in a NullPointerException, and ids after
 * it are not checked.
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
 * Holds the views of activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final IncludePhoneLoginLayoutBinding landingLoginLayout;

  @NonNull
  public final View privacyCheckbox;

  @NonNull
  public final IncludeLoginThirdLayoutBinding landingLoginThirdLayout;

  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull View spaceView, @NonNull TextView tagView,
      @NonNull IncludePhoneLoginLayoutBinding landingLoginLayout, @NonNull View privacyCheckbox,
      @NonNull IncludeLoginThirdLayoutBinding landingLoginThirdLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.spaceView = spaceView;
    this.tagView = tagView;
    this.landingLoginLayout = landingLoginLayout;
    this.privacyCheckbox = privacyCheckbox;
    this.landingLoginThirdLayout = landingLoginThirdLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at the break, it holds the id that failed.
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.landing_login_layout;
      View landingLoginLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landingLoginLayoutView == null) {
        break missingId;
      }
      // The view found under landing_login_layout is the root that the included layout's binding
      // wraps, and this holder keeps that binding rather than the bare view.
      IncludePhoneLoginLayoutBinding landingLoginLayout = IncludePhoneLoginLayoutBinding.bind(landingLoginLayoutView);

      id = R.id.privacy_checkbox;
      View privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.landing_login_third_layout;
      View landingLoginThirdLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landingLoginThirdLayoutView == null) {
        break missingId;
      }
      IncludeLoginThirdLayoutBinding landingLoginThirdLayout = IncludeLoginThirdLayoutBinding.bind(landingLoginThirdLayoutView);

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException even when every id was found.
      return new ActivityLoginBinding((LinearLayout) rootView, backView, spaceView, tagView,
          landingLoginLayout, privacyCheckbox, landingLoginThirdLayout);
    }
    // For example, if tag_view is absent, the lookups of back_view and space_view succeed, id is
    // left at tag_view, and the message ends with its full package:id/tag_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
