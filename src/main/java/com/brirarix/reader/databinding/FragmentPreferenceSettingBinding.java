/*
 * Inflates or wraps the fragment_preference_setting layout and keeps its LinearLayout root and
 * fourteen descendants in final fields. These are a toolbar, a tab row with mirrored left and
 * right tabs, each a LinearLayout with two TextViews and a plain View, two RecyclerViews and two
 * action TextViews. Both inflate overloads finish in bind, which checks every child by id in a
 * fixed order. It builds the holder only when all fourteen are found, and otherwise throws a
 * NullPointerException with the first missing id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_preference_setting.xml.
 */
public final class FragmentPreferenceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout leftTabLayout;

  @NonNull
  public final TextView leftTabVew;

  @NonNull
  public final TextView leftCountView;

  /**
   * Typed as a plain View, so the layout may use any view class for the indicator without breaking
   * the binding.
   */
  @NonNull
  public final View leftIndicatorView;

  @NonNull
  public final LinearLayout rightTabLayout;

  @NonNull
  public final TextView rightTabVew;

  @NonNull
  public final TextView rightCountView;

  @NonNull
  public final View rightIndicatorView;

  @NonNull
  public final RecyclerView recyclerMaleView;

  @NonNull
  public final RecyclerView recyclerFemaleView;

  @NonNull
  public final TextView clearView;

  @NonNull
  public final TextView ok;

  /**
   * Arguments are stored in field order with no checks. With many same-typed TextView and View
   * parameters, a swapped argument compiles silently, so bind's call is the one to copy when
   * constructing by hand.
   */
  public FragmentPreferenceSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout tabLayout, @NonNull LinearLayout leftTabLayout,
      @NonNull TextView leftTabVew, @NonNull TextView leftCountView,
      @NonNull View leftIndicatorView, @NonNull LinearLayout rightTabLayout,
      @NonNull TextView rightTabVew, @NonNull TextView rightCountView,
      @NonNull View rightIndicatorView, @NonNull RecyclerView recyclerMaleView,
      @NonNull RecyclerView recyclerFemaleView, @NonNull TextView clearView, @NonNull TextView ok) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.leftTabLayout = leftTabLayout;
    this.leftTabVew = leftTabVew;
    this.leftCountView = leftCountView;
    this.leftIndicatorView = leftIndicatorView;
    this.rightTabLayout = rightTabLayout;
    this.rightTabVew = rightTabVew;
    this.rightCountView = rightCountView;
    this.rightIndicatorView = rightIndicatorView;
    this.recyclerMaleView = recyclerMaleView;
    this.recyclerFemaleView = recyclerFemaleView;
    this.clearView = clearView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The addView below attaches the root and so
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preference_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentPreferenceSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress and stays put on a break, so the thrown message names the
    // first view that was null. The left tab's four views are checked before the right tab's, so
    // if left_count_view and right_count_view were both absent, only left_count_view is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.left_tab_layout;
      LinearLayout leftTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTabLayout == null) {
        break missingId;
      }

      id = R.id.left_tab_vew;
      TextView leftTabVew = ViewBindings.findChildViewById(rootView, id);
      if (leftTabVew == null) {
        break missingId;
      }

      id = R.id.left_count_view;
      TextView leftCountView = ViewBindings.findChildViewById(rootView, id);
      if (leftCountView == null) {
        break missingId;
      }

      id = R.id.left_indicator_view;
      // The lookup is generic, so declaring the result as View accepts whatever view type has this
      // id.
      View leftIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicatorView == null) {
        break missingId;
      }

      id = R.id.right_tab_layout;
      LinearLayout rightTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightTabLayout == null) {
        break missingId;
      }

      id = R.id.right_tab_vew;
      TextView rightTabVew = ViewBindings.findChildViewById(rootView, id);
      if (rightTabVew == null) {
        break missingId;
      }

      id = R.id.right_count_view;
      TextView rightCountView = ViewBindings.findChildViewById(rootView, id);
      if (rightCountView == null) {
        break missingId;
      }

      id = R.id.right_indicator_view;
      View rightIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicatorView == null) {
        break missingId;
      }

      id = R.id.recycler_male_view;
      RecyclerView recyclerMaleView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaleView == null) {
        break missingId;
      }

      id = R.id.recycler_female_view;
      RecyclerView recyclerFemaleView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFemaleView == null) {
        break missingId;
      }

      id = R.id.clear_view;
      TextView clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      // ok is the last lookup; reaching the return below means all fourteen children were found.
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here
      // instead of the NullPointerException below.
      return new FragmentPreferenceSettingBinding((LinearLayout) rootView, toolbar, tabLayout,
          leftTabLayout, leftTabVew, leftCountView, leftIndicatorView, rightTabLayout, rightTabVew,
          rightCountView, rightIndicatorView, recyclerMaleView, recyclerFemaleView, clearView, ok);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
