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
 * Holds the views of fragment_about.xml.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the androidx.appcompat Toolbar. If the layout places a different Toolbar class under
   * this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final LinearLayout telArea;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout credentialLayout;

  @NonNull
  public final TextView tvCopyright;

  /**
   * Eight positional arguments, five of them LinearLayout. Passing two of the same type in the
   * wrong order would compile but attach handlers to the wrong rows.
   */
  public FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView versionView, @NonNull LinearLayout telArea,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout credentialLayout, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionView = versionView;
    this.telArea = telArea;
    this.agreementLayout = agreementLayout;
    this.privacyLayout = privacyLayout;
    this.credentialLayout = credentialLayout;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for callers that attach the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never passed to the inflater. Attachment is done by hand below so that bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // With parent null and the flag true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Lookup order decides the error message. If both telArea and tvCopyright are absent, the
    // break at tel_area fires first, so only tel_area is named and tv_copyright is never searched.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_view;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // Only the presence of a LinearLayout is checked. Its children are not bound and must be
      // found separately if needed.
      id = R.id.tel_area;
      LinearLayout telArea = ViewBindings.findChildViewById(rootView, id);
      if (telArea == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.credential_layout;
      LinearLayout credentialLayout = ViewBindings.findChildViewById(rootView, id);
      if (credentialLayout == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // The cast of rootView comes last, after all seven children have been found. A root that is
      // not a LinearLayout throws ClassCastException here.
      return new FragmentAboutBinding((LinearLayout) rootView, toolbar, versionView, telArea,
          agreementLayout, privacyLayout, credentialLayout, tvCopyright);
    }
    // The resource name is read from the root's own Resources, so the message names the id as that
    // context resolves it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
