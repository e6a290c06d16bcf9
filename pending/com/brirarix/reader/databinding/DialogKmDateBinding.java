package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.reader.recycler.wheel.WheelRecyclerView;
import com.brirarix.theme.button.AppStyleButton;

/**
 * Holds the three wheels, title, container and confirm button of the date dialog, with a
 * NestedScrollView as root.
 */
public final class DialogKmDateBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout wheelContainer;

  @NonNull
  public final WheelRecyclerView firstWheel;

  @NonNull
  public final AppStyleButton confirmButton;

  @NonNull
  public final WheelRecyclerView secondWheel;

  @NonNull
  public final WheelRecyclerView thirdWheel;

  /**
   * The three WheelRecyclerView parameters are positional and share a type, so swapping first,
   * second and third compiles without error.
   */
  public DialogKmDateBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleView,
      @NonNull FrameLayout wheelContainer, @NonNull WheelRecyclerView firstWheel,
      @NonNull AppStyleButton confirmButton, @NonNull WheelRecyclerView secondWheel,
      @NonNull WheelRecyclerView thirdWheel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.wheelContainer = wheelContainer;
    this.firstWheel = firstWheel;
    this.confirmButton = confirmButton;
    this.secondWheel = secondWheel;
    this.thirdWheel = thirdWheel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
