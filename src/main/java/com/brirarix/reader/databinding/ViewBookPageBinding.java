/*
 * Binds view_book_page, a ConstraintLayout root for a book page. It holds an image, a nested
 * container, a frame, a battery indicator, page number, time and title text, a divider and an
 * overlay frame. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves nine child ids in a fixed order. The first id that cannot be found ends the binding
 * with a NullPointerException carrying its resource name. Otherwise all nine views reach the
 * constructor.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

import com.brirarix.reader.broswer.view.BatteryView;
import com.brirarix.reader.view.textview.CustomTextView;

public final class ViewBookPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found by searching under the root for R.id.container_layout, so it is a ConstraintLayout
   * inside rootView.
   */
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

  /**
   * Held as a plain View, so the layout may use any view type for R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout overlayFrame;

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

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the page root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the page root; handing it to bind keeps the
    // root cast valid whether or not it is then attached.
    View root = inflater.inflate(R.layout.view_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ViewBookPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, starting with image_view, so when several ids are absent the
      // error names the earliest one in the sequence.
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.page_number_view;
      CustomTextView pageNumberView = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.time_view;
      CustomTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ViewBookPageBinding((ConstraintLayout) rootView, imageView, containerLayout, frameContainer, batteryView, pageNumberView, timeView, titleView, divider, overlayFrame);
    }
    // Example: a layout without battery_view gets past image_view, container_layout and
    // frame_container, breaks with id set to R.id.battery_view, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
