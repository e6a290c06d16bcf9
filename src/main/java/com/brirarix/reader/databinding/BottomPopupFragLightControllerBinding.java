/*
 * Gives typed access to the bottom_popup_frag_light_controller layout: a brightness seek bar, a
 * system-brightness check box, two brightness icons and a text view named btnPrevChapter. The
 * inflate overloads create the tree and pass its root to bind. bind finds the five child IDs in
 * order, casts the root to LinearLayout and stores everything in final fields. A missing ID ends
 * bind with a NullPointerException naming that ID, and no binding is returned.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;

public final class BottomPopupFragLightControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnPrevChapter;

  @NonNull
  public final CheckBox cbSystemBrightness;

  @NonNull
  public final AppCompatImageView ivBrightness;

  @NonNull
  public final AppCompatImageView ivBrightnessHigh;

  @NonNull
  public final SeekBar seekbarBrightness;

  public BottomPopupFragLightControllerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnPrevChapter, @NonNull CheckBox cbSystemBrightness,
      @NonNull AppCompatImageView ivBrightness, @NonNull AppCompatImageView ivBrightnessHigh,
      @NonNull SeekBar seekbarBrightness) {
    this.rootView = rootView;
    this.btnPrevChapter = btnPrevChapter;
    this.cbSystemBrightness = cbSystemBrightness;
    this.ivBrightness = ivBrightness;
    this.ivBrightnessHigh = ivBrightnessHigh;
    this.seekbarBrightness = seekbarBrightness;
  }

  /**
   * Only descendants of rootView are searched, never the root's own ID. rootView must be a
   * LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static BottomPopupFragLightControllerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.btn_prev_chapter;
      CustomTextView btnPrevChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevChapter == null) {
        break missingId;
      }

      id = R.id.cb_system_brightness;
      CheckBox cbSystemBrightness = ViewBindings.findChildViewById(rootView, id);
      if (cbSystemBrightness == null) {
        break missingId;
      }

      id = R.id.iv_brightness;
      AppCompatImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.iv_brightness_high;
      AppCompatImageView ivBrightnessHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessHigh == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new BottomPopupFragLightControllerBinding((LinearLayout) rootView, btnPrevChapter,
          cbSystemBrightness, ivBrightness, ivBrightnessHigh, seekbarBrightness);
    }
    // getResourceName turns the numeric ID into its full name, for example
    // package:id/seekbar_brightness when only the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupFragLightControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupFragLightControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent; the
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.bottom_popup_frag_light_controller, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
