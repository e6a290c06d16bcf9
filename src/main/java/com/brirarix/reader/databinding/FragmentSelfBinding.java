/*
 * Binds a screen rooted in a LinearLayout that holds a top bar with a settings image, five
 * included sections, a list and two more LinearLayout panels. bind looks up the ten children in
 * field order; each include's root goes to that section's own binding class, so its inner views
 * are reached through fields such as selfVipLayout. Both inflate methods end in bind, and the
 * first child not found stops it with a NullPointerException naming its id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_self.xml.
 */
public final class FragmentSelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final IncludeSelfUserLoginLayoutBinding selfUserLoginLayout;

  @NonNull
  public final IncludeSelfVipLayoutBinding selfVipLayout;

  @NonNull
  public final IncludeSelfWalletLayoutBinding selfWalletLayout;

  @NonNull
  public final IncludeSelfReadLogLayoutBinding selfReadLogLayout;

  @NonNull
  public final IncludeSelfCommonLayoutBinding selfCommonLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout preferenceLayout;

  @NonNull
  public final LinearLayout helpLayout;

  /**
   * Only stores what it is given; bind calls it after every lookup returned non-null and each
   * include was wrapped in its binding.
   */
  public FragmentSelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull ImageView settingView,
      @NonNull IncludeSelfUserLoginLayoutBinding selfUserLoginLayout,
      @NonNull IncludeSelfVipLayoutBinding selfVipLayout,
      @NonNull IncludeSelfWalletLayoutBinding selfWalletLayout,
      @NonNull IncludeSelfReadLogLayoutBinding selfReadLogLayout,
      @NonNull IncludeSelfCommonLayoutBinding selfCommonLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout preferenceLayout, @NonNull LinearLayout helpLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.settingView = settingView;
    this.selfUserLoginLayout = selfUserLoginLayout;
    this.selfVipLayout = selfVipLayout;
    this.selfWalletLayout = selfWalletLayout;
    this.selfReadLogLayout = selfReadLogLayout;
    this.selfCommonLayout = selfCommonLayout;
    this.recyclerView = recyclerView;
    this.preferenceLayout = preferenceLayout;
    this.helpLayout = helpLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so the
    // view that later adds it sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root; parent, when given,
    // only supplies layout parameters until addView below attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSelfBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it at the first absent view;
    // example: with self_vip_layout and help_layout both absent, the search stops at
    // self_vip_layout, the fourth lookup, and only that id is named.
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.setting_view;
      ImageView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.self_user_login_layout;
      View selfUserLoginLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selfUserLoginLayoutView == null) {
        break missingId;
      }
      // The include's root is wrapped at once, so the sections bound so far are simply dropped if
      // a later lookup fails.
      IncludeSelfUserLoginLayoutBinding selfUserLoginLayout = IncludeSelfUserLoginLayoutBinding.bind(selfUserLoginLayoutView);

      id = R.id.self_vip_layout;
      View selfVipLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selfVipLayoutView == null) {
        break missingId;
      }
      IncludeSelfVipLayoutBinding selfVipLayout = IncludeSelfVipLayoutBinding.bind(selfVipLayoutView);

      id = R.id.self_wallet_layout;
      View selfWalletLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selfWalletLayoutView == null) {
        break missingId;
      }
      IncludeSelfWalletLayoutBinding selfWalletLayout = IncludeSelfWalletLayoutBinding.bind(selfWalletLayoutView);

      id = R.id.self_read_log_layout;
      View selfReadLogLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selfReadLogLayoutView == null) {
        break missingId;
      }
      IncludeSelfReadLogLayoutBinding selfReadLogLayout = IncludeSelfReadLogLayoutBinding.bind(selfReadLogLayoutView);

      id = R.id.self_common_layout;
      View selfCommonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (selfCommonLayoutView == null) {
        break missingId;
      }
      IncludeSelfCommonLayoutBinding selfCommonLayout = IncludeSelfCommonLayoutBinding.bind(selfCommonLayoutView);

      // This lookup searches below rootView as a whole, so a recycler_view inside one of the
      // included sections would also satisfy it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.preference_layout;
      LinearLayout preferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLayout == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // instead of the NullPointerException below.
      return new FragmentSelfBinding((LinearLayout) rootView, topLayout, settingView,
          selfUserLoginLayout, selfVipLayout, selfWalletLayout, selfReadLogLayout, selfCommonLayout,
          recyclerView, preferenceLayout, helpLayout);
    }
    // getResourceName gives a package:id/entry name, so the message reads like Missing required
    // view with ID: package:id/help_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
