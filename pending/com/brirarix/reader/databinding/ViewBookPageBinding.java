package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirarix.reader.broswer.view.BatteryView;
import com.brirarix.reader.view.textview.CustomTextView;

/**
 * Holds typed references for a book page view: page chrome such as battery, time, title and page
 * number, plus the containers and overlay frame.
 */
public final class ViewBookPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final CustomTextView pageNumberView;

  @NonNull
  public final CustomTextView timeView;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * The constructor does no lookup or type check. It keeps each reference exactly as passed, so
   * the fields refer to whatever views the caller supplied, and being final they cannot be
   * reassigned later.
   */
  public ViewBookPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout containerLayout,
      @NonNull FrameLayout frameContainer, @NonNull BatteryView batteryView,
      @NonNull CustomTextView pageNumberView, @NonNull CustomTextView timeView,
      @NonNull CustomTextView titleView, @NonNull View divider,
      @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.frameContainer = frameContainer;
    this.batteryView = batteryView;
    this.pageNumberView = pageNumberView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.divider = divider;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
