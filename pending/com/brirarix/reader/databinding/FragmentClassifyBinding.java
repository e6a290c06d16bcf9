package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brirarix.reader.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the classify page views: toolbar, swipe refresh, scroller layout, list, two empty views
 * and an included header binding.
 */
public final class FragmentClassifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyViewOne;

  @NonNull
  public final EmptyView emptyViewTwo;

  @NonNull
  public final View divider;

  /**
   * A nested binding, not a View. Use its getRoot for the header view itself.
   */
  @NonNull
  public final IncludeClassifyHeaderLayoutBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * emptyViewOne and emptyViewTwo share a type, as do several other pairs, so mixing them up
   * compiles. Only the positional order tells them apart.
   */
  public FragmentClassifyBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyViewOne,
      @NonNull EmptyView emptyViewTwo, @NonNull View divider,
      @NonNull IncludeClassifyHeaderLayoutBinding includedHeader, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatImageView backIcon,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyViewOne = emptyViewOne;
    this.emptyViewTwo = emptyViewTwo;
    this.divider = divider;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.backIcon = backIcon;
    this.scrollerLayout = scrollerLayout;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
