/*
 * Binds R.layout.include_self_user_login_layout: seven child views under a FrameLayout root, split
 * into two LinearLayout sections plus their text, image and icon views. inflate builds the tree
 * and passes the root to bind, which resolves the children in declaration order and calls the
 * constructor. Both sections are required at bind time, whatever visibility callers later give
 * them.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;

/**
 * Holds the views of include_self_user_login_layout.xml.
 */
public final class IncludeSelfUserLoginLayoutBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a LinearLayout, so bind casts to FrameLayout and getRoot
   * returns that type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Resolved first together with noLoginReadTimeView. Both must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final TextView noLoginReadTimeView;

  /**
   * Required as well, so the layout must contain both sections even though they may never show
   * together.
   */
  @NonNull
  public final LinearLayout loginLayout;

  /**
   * Typed as CustomImageView from the app's image package. A plain ImageView under image_view
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final TextView loginNameView;

  @NonNull
  public final TextView loginReadTimeView;

  /**
   * A plain ImageView, unlike imageView. This is the last lookup in bind.
   */
  @NonNull
  public final ImageView vipView;

  /**
   * Stores the seven children in the same order bind resolves them and performs no checks.
   */
  public IncludeSelfUserLoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noLoginLayout, @NonNull TextView noLoginReadTimeView,
      @NonNull LinearLayout loginLayout, @NonNull CustomImageView imageView,
      @NonNull TextView loginNameView, @NonNull TextView loginReadTimeView,
      @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.noLoginLayout = noLoginLayout;
    this.noLoginReadTimeView = noLoginReadTimeView;
    this.loginLayout = loginLayout;
    this.imageView = imageView;
    this.loginNameView = loginNameView;
    this.loginReadTimeView = loginReadTimeView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelfUserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelfUserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root is returned and bound, not the parent.
    View root = inflater.inflate(R.layout.include_self_user_login_layout, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSelfUserLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If login_layout is absent, no_login_layout and
      // no_login_read_time_view succeed, the error names login_layout, and the later four are not
      // tried.
      id = R.id.no_login_layout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = R.id.no_login_read_time_view;
      TextView noLoginReadTimeView = ViewBindings.findChildViewById(rootView, id);
      if (noLoginReadTimeView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      // The id is image_view, while the field is named imageView and has the CustomImageView type.
      id = R.id.image_view;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_name_view;
      TextView loginNameView = ViewBindings.findChildViewById(rootView, id);
      if (loginNameView == null) {
        break missingId;
      }

      id = R.id.login_read_time_view;
      TextView loginReadTimeView = ViewBindings.findChildViewById(rootView, id);
      if (loginReadTimeView == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all seven children are found.
      return new IncludeSelfUserLoginLayoutBinding((FrameLayout) rootView, noLoginLayout,
          noLoginReadTimeView, loginLayout, imageView, loginNameView, loginReadTimeView, vipView);
    }
    // Builds the message from the full name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
