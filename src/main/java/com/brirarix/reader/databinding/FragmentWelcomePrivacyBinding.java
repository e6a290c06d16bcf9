/*
 * Binds the fragment_welcome_privacy layout, a FrameLayout holding two ViewStubs. inflate builds
 * the tree and hands the root to bind. bind looks up app_privacy_alert_viewstub and then
 * app_privacy_denied_viewstub, and throws a NullPointerException naming the first one not found.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_welcome_privacy.xml.
 */
public final class FragmentWelcomePrivacyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the stub itself; once inflated, a ViewStub replaces itself in its parent with the
   * inflated layout, and this field then points at the detached stub.
   */
  @NonNull
  public final ViewStub appPrivacyAlertViewstub;

  @NonNull
  public final ViewStub appPrivacyDeniedViewstub;

  public FragmentWelcomePrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub appPrivacyAlertViewstub, @NonNull ViewStub appPrivacyDeniedViewstub) {
    this.rootView = rootView;
    this.appPrivacyAlertViewstub = appPrivacyAlertViewstub;
    this.appPrivacyDeniedViewstub = appPrivacyDeniedViewstub;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the FrameLayout as the returned view; the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentWelcomePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Both stubs must still be in the tree when bind runs; a stub that has already been inflated
    // has left its parent and cannot be found by this lookup.
    missingId: {
      id = R.id.app_privacy_alert_viewstub;
      ViewStub appPrivacyAlertViewstub = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyAlertViewstub == null) {
        break missingId;
      }

      id = R.id.app_privacy_denied_viewstub;
      ViewStub appPrivacyDeniedViewstub = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyDeniedViewstub == null) {
        break missingId;
      }

      return new FragmentWelcomePrivacyBinding((FrameLayout) rootView, appPrivacyAlertViewstub,
          appPrivacyDeniedViewstub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
