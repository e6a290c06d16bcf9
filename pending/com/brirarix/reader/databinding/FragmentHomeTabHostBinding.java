package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two frames around an included tab host binding. frameOne and frameTwo share a type, so
 * their constructor order is the only thing telling them apart.
 */
public final class FragmentHomeTabHostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final IncludeHomeTabhostBinding includedTabhost;

  @NonNull
  public final FrameLayout frameTwo;

  public FragmentHomeTabHostBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameOne, @NonNull IncludeHomeTabhostBinding includedTabhost,
      @NonNull FrameLayout frameTwo) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.includedTabhost = includedTabhost;
    this.frameTwo = frameTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
