/*
 * Inflates fragment_account_safe and binds its root LinearLayout to thirteen children. Among them
 * are a Toolbar, several row LinearLayouts and the TextViews inside them for account, phone
 * binding and WeChat binding. Both inflate overloads end in bind. bind looks the ids up one at a
 * time in field order, and the first absent id breaks out of a labeled block to an error path that
 * throws NullPointerException naming it. The constructor runs only after all thirteen lookups
 * succeed.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_account_safe.xml.
 */
public final class FragmentAccountSafeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * topLayout is a child found by id and is a different view from rootView.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView accountView;

  @NonNull
  public final LinearLayout changeBindPhoneLayout;

  @NonNull
  public final TextView changeBindPhoneView;

  @NonNull
  public final TextView bindPhoneView;

  /**
   * The containing row. The three WeChat TextViews below are bound separately, by their own ids.
   */
  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final TextView wechatNameView;

  /**
   * wechatBindView and wechatUnbindView are separate views, each found by its own id. Which one is
   * shown is not decided in this class.
   */
  @NonNull
  public final TextView wechatBindView;

  @NonNull
  public final TextView wechatUnbindView;

  @NonNull
  public final LinearLayout safeManagerLayout;

  @NonNull
  public final LinearLayout destoryAccountLayout;

  /**
   * Fourteen positional arguments, seven of them TextView and six LinearLayout. A swap between two
   * of the same type compiles silently and binds the wrong view, so the order must match the field
   * list exactly.
   */
  public FragmentAccountSafeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull Toolbar toolbar, @NonNull LinearLayout accountLayout, @NonNull TextView accountView,
      @NonNull LinearLayout changeBindPhoneLayout, @NonNull TextView changeBindPhoneView,
      @NonNull TextView bindPhoneView, @NonNull LinearLayout wechatLayout,
      @NonNull TextView wechatNameView, @NonNull TextView wechatBindView,
      @NonNull TextView wechatUnbindView, @NonNull LinearLayout safeManagerLayout,
      @NonNull LinearLayout destoryAccountLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.accountLayout = accountLayout;
    this.accountView = accountView;
    this.changeBindPhoneLayout = changeBindPhoneLayout;
    this.changeBindPhoneView = changeBindPhoneView;
    this.bindPhoneView = bindPhoneView;
    this.wechatLayout = wechatLayout;
    this.wechatNameView = wechatNameView;
    this.wechatBindView = wechatBindView;
    this.wechatUnbindView = wechatUnbindView;
    this.safeManagerLayout = safeManagerLayout;
    this.destoryAccountLayout = destoryAccountLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_account_safe, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentAccountSafeBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the error path needs no extra bookkeeping. Example: if
    // top_layout through bind_phone_view are all found but wechat_layout is absent, the break
    // leaves id at R.id.wechat_layout. The remaining five ids are never searched.
    int id;
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Each typed assignment casts the found view. A view of another class under one of these ids
      // throws ClassCastException, not the NullPointerException below.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_view;
      TextView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      // The layout and its TextView are found independently. Neither lookup depends on the other
      // being nested inside it.
      id = R.id.change_bind_phone_layout;
      LinearLayout changeBindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeBindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.change_bind_phone_view;
      TextView changeBindPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (changeBindPhoneView == null) {
        break missingId;
      }

      id = R.id.bind_phone_view;
      TextView bindPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneView == null) {
        break missingId;
      }

      id = R.id.wechat_layout;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.wechat_name_view;
      TextView wechatNameView = ViewBindings.findChildViewById(rootView, id);
      if (wechatNameView == null) {
        break missingId;
      }

      id = R.id.wechat_bind_view;
      TextView wechatBindView = ViewBindings.findChildViewById(rootView, id);
      if (wechatBindView == null) {
        break missingId;
      }

      id = R.id.wechat_unbind_view;
      TextView wechatUnbindView = ViewBindings.findChildViewById(rootView, id);
      if (wechatUnbindView == null) {
        break missingId;
      }

      // The last three rows, safe_manager_layout and destory_account_layout, are bound only as
      // containers. Any views inside them are not referenced by this binding.
      id = R.id.safe_manager_layout;
      LinearLayout safeManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeManagerLayout == null) {
        break missingId;
      }

      id = R.id.destory_account_layout;
      LinearLayout destoryAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (destoryAccountLayout == null) {
        break missingId;
      }

      // rootView is cast only after every child has been found, so a root that is not a
      // LinearLayout surfaces as ClassCastException here.
      return new FragmentAccountSafeBinding((LinearLayout) rootView, topLayout, toolbar,
          accountLayout, accountView, changeBindPhoneLayout, changeBindPhoneView, bindPhoneView,
          wechatLayout, wechatNameView, wechatBindView, wechatUnbindView, safeManagerLayout,
          destoryAccountLayout);
    }
    // The numeric id is converted to its resource name so the message identifies which of the
    // thirteen views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
