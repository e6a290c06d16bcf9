/*
 * Inflates or wraps the fragment_full_leaderboard layout and keeps its LinearLayout root and five
 * descendants in final fields, among them a MagicIndicator tab strip, an EmptyView and a
 * ViewPager. Inflation always funnels into bind, which checks the children by id in a set order.
 * It builds the holder only when every child is present, and otherwise throws with the resource
 * name of the first missing id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_full_leaderboard.xml.
 */
public final class FragmentFullLeaderboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ViewPager viewPager;

  public FragmentFullLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView backView,
      @NonNull MagicIndicator tabLayout, @NonNull EmptyView emptyView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backView = backView;
    this.tabLayout = tabLayout;
    this.emptyView = emptyView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; attachment happens in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_full_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentFullLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // left on the lookup that came back null. The label and the later missingId string share a
    // name but not a namespace.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup is generic, so whatever view carries tab_layout in this layout must be a
      // MagicIndicator or the assignment fails with ClassCastException.
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout rather than searched for, so a different root type
      // throws ClassCastException here.
      return new FragmentFullLeaderboardBinding((LinearLayout) rootView, headerLayout, backView,
          tabLayout, emptyView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
