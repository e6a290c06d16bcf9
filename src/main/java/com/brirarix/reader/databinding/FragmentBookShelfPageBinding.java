package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.reader.view.emptyview.EmptyView;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CornerFrameLayout;

/**
 * Holds the views of the bookshelf page, including a nested binding for the included last-read or
 * login layout.
 */
public final class FragmentBookShelfPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * This is a binding, not a View. Reach its views through its own fields or its getRoot, not by
   * casting it.
   */
  @NonNull
  public final IncludeBookShelfLastReadOrLoginLayoutBinding includedLoginLayout;

  @NonNull
  public final KmStateButton actionButton;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final EmptyView emptyStateView;

  @NonNull
  public final CornerFrameLayout cornerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Several parameters share a type (TextView, FrameLayout), so a swapped argument compiles. Keep
   * the argument order matching the fields.
   */
  public FragmentBookShelfPageBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull IncludeBookShelfLastReadOrLoginLayoutBinding includedLoginLayout,
      @NonNull KmStateButton actionButton, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull FrameLayout frameOne, @NonNull EmptyView emptyStateView,
      @NonNull CornerFrameLayout cornerLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout frameTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.includedLoginLayout = includedLoginLayout;
    this.actionButton = actionButton;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.frameOne = frameOne;
    this.emptyStateView = emptyStateView;
    this.cornerLayout = cornerLayout;
    this.recyclerView = recyclerView;
    this.frameTwo = frameTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
