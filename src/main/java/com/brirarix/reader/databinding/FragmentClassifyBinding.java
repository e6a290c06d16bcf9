/*
 * Gives typed access to the fragment_classify layout under a LinearLayout root. It holds two
 * empty-state views, a divider, an included header layout wrapped in its own binding, a
 * RecyclerView, a swipe-refresh layout, a scroll-to-top icon, a consecutive scroller, a tip frame
 * with its text and a toolbar. The inflate overloads create the tree and pass its root to bind.
 * bind looks up eleven IDs in a fixed order and builds the binding only if every one exists,
 * otherwise throwing NullPointerException naming the first missing ID. The header view is turned
 * into an IncludeClassifyHeaderLayoutBinding as soon as it is found.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.brirarix.reader.view.emptyview.EmptyView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentClassifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyView emptyViewForFirst;

  /**
   * A plain View, so a view of any type with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the nested binding made from the header_layout view, not the view itself.
   */
  @NonNull
  public final IncludeClassifyHeaderLayoutBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView scrollTop;

  @NonNull
  public final ConsecutiveScrollerLayout scrollView;

  @NonNull
  public final FrameLayout tipTagLayout;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * emptyView and emptyViewForFirst share a type, as do several other pairs, so mixing them up
   * compiles. Only the positional order tells them apart.
   */
  public FragmentClassifyBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull EmptyView emptyViewForFirst, @NonNull View divider,
      @NonNull IncludeClassifyHeaderLayoutBinding headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView scrollTop,
      @NonNull ConsecutiveScrollerLayout scrollView, @NonNull FrameLayout tipTagLayout,
      @NonNull TextView tipView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewForFirst = emptyViewForFirst;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollTop = scrollTop;
    this.scrollView = scrollView;
    this.tipTagLayout = tipTagLayout;
    this.tipView = tipView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves the failing one.
    int id;
    missingId: {
      id = R.id.empty_view;
      // A view with this ID that is not an EmptyView throws ClassCastException on assignment
      // rather than the missing-ID exception.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_for_first;
      EmptyView emptyViewForFirst = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewForFirst == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining seven lookups, so the nested bind is called even if a later ID
      // then makes this bind throw.
      IncludeClassifyHeaderLayoutBinding headerLayout = IncludeClassifyHeaderLayoutBinding.bind(headerLayoutView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_top;
      AppCompatImageView scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ConsecutiveScrollerLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_tag_layout;
      FrameLayout tipTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipTagLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; emptyView must come before emptyViewForFirst to match the
      // constructor.
      return new FragmentClassifyBinding((LinearLayout) rootView, emptyView, emptyViewForFirst,
          divider, headerLayout, recyclerView, refreshLayout, scrollTop, scrollView, tipTagLayout,
          tipView, toolbar);
    }
    // Example: if empty_view exists but empty_view_for_first does not, the break leaves id as
    // R.id.empty_view_for_first and no header binding is made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
