/*
 * Gives typed access to the views of the fragment_test layout: a toolbar, a version text view, two
 * host text fields and eight check boxes. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order. It either returns a binding holding
 * all of them or throws on the first one absent. The fields are final and set once in the
 * constructor, so a binding always refers to the tree it was built from, and getRoot returns the
 * LinearLayout that contains them.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_test.xml.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final EditText editApiHost;

  @NonNull
  public final EditText editWebHost;

  @NonNull
  public final CheckBox checkAdIsSetting;

  @NonNull
  public final CheckBox checkAdCsj;

  @NonNull
  public final CheckBox checkAdGdt;

  @NonNull
  public final CheckBox checkAdKs;

  @NonNull
  public final CheckBox checkAdBd;

  @NonNull
  public final CheckBox checkAdHl;

  @NonNull
  public final CheckBox checkAdFl;

  @NonNull
  public final CheckBox checkAdKy;

  /**
   * Stores the views as given, without checking them; bind is the path that ensures each one comes
   * from rootView's tree.
   */
  public FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppVersion, @NonNull EditText editApiHost, @NonNull EditText editWebHost,
      @NonNull CheckBox checkAdIsSetting, @NonNull CheckBox checkAdCsj,
      @NonNull CheckBox checkAdGdt, @NonNull CheckBox checkAdKs, @NonNull CheckBox checkAdBd,
      @NonNull CheckBox checkAdHl, @NonNull CheckBox checkAdFl, @NonNull CheckBox checkAdKy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.editApiHost = editApiHost;
    this.editWebHost = editWebHost;
    this.checkAdIsSetting = checkAdIsSetting;
    this.checkAdCsj = checkAdCsj;
    this.checkAdGdt = checkAdGdt;
    this.checkAdKs = checkAdKs;
    this.checkAdBd = checkAdBd;
    this.checkAdHl = checkAdHl;
    this.checkAdFl = checkAdFl;
    this.checkAdKy = checkAdKy;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // rather than the layout's root, and bind needs the root itself; the parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the first one
    // that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below; the lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.edit_api_host;
      EditText editApiHost = ViewBindings.findChildViewById(rootView, id);
      if (editApiHost == null) {
        break missingId;
      }

      id = R.id.edit_web_host;
      EditText editWebHost = ViewBindings.findChildViewById(rootView, id);
      if (editWebHost == null) {
        break missingId;
      }

      id = R.id.check_ad_is_setting;
      CheckBox checkAdIsSetting = ViewBindings.findChildViewById(rootView, id);
      if (checkAdIsSetting == null) {
        break missingId;
      }

      id = R.id.check_ad_csj;
      CheckBox checkAdCsj = ViewBindings.findChildViewById(rootView, id);
      if (checkAdCsj == null) {
        break missingId;
      }

      id = R.id.check_ad_gdt;
      CheckBox checkAdGdt = ViewBindings.findChildViewById(rootView, id);
      if (checkAdGdt == null) {
        break missingId;
      }

      id = R.id.check_ad_ks;
      CheckBox checkAdKs = ViewBindings.findChildViewById(rootView, id);
      if (checkAdKs == null) {
        break missingId;
      }

      id = R.id.check_ad_bd;
      CheckBox checkAdBd = ViewBindings.findChildViewById(rootView, id);
      if (checkAdBd == null) {
        break missingId;
      }

      id = R.id.check_ad_hl;
      CheckBox checkAdHl = ViewBindings.findChildViewById(rootView, id);
      if (checkAdHl == null) {
        break missingId;
      }

      id = R.id.check_ad_fl;
      CheckBox checkAdFl = ViewBindings.findChildViewById(rootView, id);
      if (checkAdFl == null) {
        break missingId;
      }

      id = R.id.check_ad_ky;
      CheckBox checkAdKy = ViewBindings.findChildViewById(rootView, id);
      if (checkAdKy == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the cast requires the layout's root to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new FragmentTestBinding((LinearLayout) rootView, toolbar, tvAppVersion, editApiHost,
          editWebHost, checkAdIsSetting, checkAdCsj, checkAdGdt, checkAdKs, checkAdBd, checkAdHl,
          checkAdFl, checkAdKy);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so a layout
    // lacking only the last check box yields package:id/check_ad_ky.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
