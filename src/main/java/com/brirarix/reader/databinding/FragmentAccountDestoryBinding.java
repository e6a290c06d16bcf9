/*
 * Inflates fragment_account_destory and binds its root LinearLayout to a Toolbar, a WebView, a
 * privacy checkbox kept as plain View, and privacy and done TextViews. The inflate overloads end
 * in bind. bind searches for the five ids in order and constructs the binding only when all are
 * present; otherwise it throws NullPointerException with the first missing id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_account_destory.xml.
 */
public final class FragmentAccountDestoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the reference is held; no page is loaded and no settings are changed in this class.
   */
  @NonNull
  public final WebView webView;

  /**
   * Declared as View, so checked-state handling depends on the caller casting to the real widget
   * class.
   */
  @NonNull
  public final View privacyCheckbox;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final TextView doneView;

  public FragmentAccountDestoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull View privacyCheckbox, @NonNull TextView privacyView,
      @NonNull TextView doneView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyView = privacyView;
    this.doneView = doneView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDestoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_account_destory, parent, false);
    if (attachToParent) {
      // NullPointerException here when the flag is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentAccountDestoryBinding bind(@NonNull View rootView) {
    // Worked case: if toolbar and web_view are found but privacy_checkbox is missing, id is
    // R.id.privacy_checkbox at the break, and privacy_view and done_view are never searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The typed assignment casts whatever view is found. A non-WebView under web_view throws
      // ClassCastException rather than taking the missing-id path.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      View privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentAccountDestoryBinding((LinearLayout) rootView, toolbar, webView,
          privacyCheckbox, privacyView, doneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
