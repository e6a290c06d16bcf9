package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.reader.view.textview.CustomTextView;

/**
 * Holds the three labels, three lists, five options and extra container of the settings page
 * popup. There is no bind method here, so callers pass every view themselves and the constructor
 * only stores them.
 */
public final class BottomPopupFragSettingsPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomTextView labelTop;

  @NonNull
  public final CustomTextView labelMiddle;

  @NonNull
  public final CustomTextView labelBottom;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final CustomTextView optionOne;

  @NonNull
  public final CustomTextView optionTwo;

  @NonNull
  public final CustomTextView optionThree;

  @NonNull
  public final CustomTextView optionFour;

  @NonNull
  public final CustomTextView optionFive;

  @NonNull
  public final FrameLayout containerExtra;

  public BottomPopupFragSettingsPageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView labelTop, @NonNull CustomTextView labelMiddle,
      @NonNull CustomTextView labelBottom, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList,
      @NonNull CustomTextView optionOne, @NonNull CustomTextView optionTwo,
      @NonNull CustomTextView optionThree, @NonNull CustomTextView optionFour,
      @NonNull CustomTextView optionFive, @NonNull FrameLayout containerExtra) {
    this.rootView = rootView;
    this.labelTop = labelTop;
    this.labelMiddle = labelMiddle;
    this.labelBottom = labelBottom;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.containerExtra = containerExtra;
  }

  /**
   * Returns the FrameLayout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
