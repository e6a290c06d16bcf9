/*
 * Gives typed access to the settings screen's views: the root LinearLayout plus twenty child
 * views, each held in a non-null final field. A caller either calls inflate, which builds the
 * layout and passes its root to bind, or calls bind on a root it already has. bind looks up each
 * child id in a fixed order and builds the object only when every lookup succeeds. The fields
 * never change after construction, so the binding stays tied to one view tree.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_setting.xml.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns this reference rather
   * than a copy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final TextView notifyView;

  @NonNull
  public final TextView greenModeView;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView accountSafeView;

  @NonNull
  public final LinearLayout personalizedRecommendLayout;

  @NonNull
  public final SwitchCompat personalizedRecommendSwitch;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final SwitchCompat themesSwitch;

  @NonNull
  public final LinearLayout signTipLayout;

  @NonNull
  public final SwitchCompat signTipSwitch;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout userInfoCollection;

  @NonNull
  public final LinearLayout thirdSharedInventoryLayout;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  /**
   * Stores the references without checking them; only bind guarantees that each argument was
   * actually found in the layout, so calling this constructor directly skips that guarantee.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull Toolbar toolbar, @NonNull LinearLayout notifyLayout, @NonNull TextView notifyView,
      @NonNull TextView greenModeView, @NonNull LinearLayout permissionLayout,
      @NonNull TextView accountSafeView, @NonNull LinearLayout personalizedRecommendLayout,
      @NonNull SwitchCompat personalizedRecommendSwitch, @NonNull LinearLayout themeLayout,
      @NonNull SwitchCompat themesSwitch, @NonNull LinearLayout signTipLayout,
      @NonNull SwitchCompat signTipSwitch, @NonNull LinearLayout checkUpdateLayout,
      @NonNull LinearLayout userInfoCollection, @NonNull LinearLayout thirdSharedInventoryLayout,
      @NonNull LinearLayout aboutLayout, @NonNull TextView tvAbout,
      @NonNull LinearLayout debugLayout, @NonNull LinearLayout logoutLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.notifyLayout = notifyLayout;
    this.notifyView = notifyView;
    this.greenModeView = greenModeView;
    this.permissionLayout = permissionLayout;
    this.accountSafeView = accountSafeView;
    this.personalizedRecommendLayout = personalizedRecommendLayout;
    this.personalizedRecommendSwitch = personalizedRecommendSwitch;
    this.themeLayout = themeLayout;
    this.themesSwitch = themesSwitch;
    this.signTipLayout = signTipLayout;
    this.signTipSwitch = signTipSwitch;
    this.checkUpdateLayout = checkUpdateLayout;
    this.userInfoCollection = userInfoCollection;
    this.thirdSharedInventoryLayout = thirdSharedInventoryLayout;
    this.aboutLayout = aboutLayout;
    this.tvAbout = tvAbout;
    this.debugLayout = debugLayout;
    this.logoutLayout = logoutLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the root the binding was built from.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attach is always
    // false so inflate returns the layout's own root; with true it would return parent, and bind
    // would be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block and falls through to the throw below; the
    // block ends in a return only if all twenty lookups succeed.
    missingId: {
      id = R.id.top_layout;
      // findChildViewById searches the views below rootView, and its result is cast to the
      // declared type, so a view with this id but another class gives ClassCastException rather
      // than the missing-id error.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notify_layout;
      LinearLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notify_view;
      TextView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.green_mode_view;
      TextView greenModeView = ViewBindings.findChildViewById(rootView, id);
      if (greenModeView == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.account_safe_view;
      TextView accountSafeView = ViewBindings.findChildViewById(rootView, id);
      if (accountSafeView == null) {
        break missingId;
      }

      id = R.id.personalized_recommend_layout;
      LinearLayout personalizedRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendLayout == null) {
        break missingId;
      }

      id = R.id.personalized_recommend_switch;
      SwitchCompat personalizedRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themes_switch;
      SwitchCompat themesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themesSwitch == null) {
        break missingId;
      }

      id = R.id.sign_tip_layout;
      LinearLayout signTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (signTipLayout == null) {
        break missingId;
      }

      id = R.id.sign_tip_switch;
      SwitchCompat signTipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (signTipSwitch == null) {
        break missingId;
      }

      id = R.id.check_update_layout;
      LinearLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.user_info_collection;
      LinearLayout userInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCollection == null) {
        break missingId;
      }

      id = R.id.third_shared_inventory_layout;
      LinearLayout thirdSharedInventoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdSharedInventoryLayout == null) {
        break missingId;
      }

      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.debug_layout;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      // This is the last lookup. Their order decides which id is reported: if toolbar and tv_about
      // are both absent, only toolbar's name appears, because its break comes first.
      id = R.id.logout_layout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentSettingBinding((LinearLayout) rootView, topLayout, toolbar, notifyLayout,
          notifyView, greenModeView, permissionLayout, accountSafeView, personalizedRecommendLayout,
          personalizedRecommendSwitch, themeLayout, themesSwitch, signTipLayout, signTipSwitch,
          checkUpdateLayout, userInfoCollection, thirdSharedInventoryLayout, aboutLayout, tvAbout,
          debugLayout, logoutLayout);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means a caller never holds a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
