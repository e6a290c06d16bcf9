/*
 * Wraps the first page of the reader's bottom popup: a RelativeLayout root holding a background
 * view and two floating image buttons. It also has four areas that each pair an icon with a label,
 * plus a tab area and a ViewPager2. inflate builds the tree and calls bind, which resolves all
 * seventeen children in a fixed order and throws naming the first one it cannot find. Each area
 * group, its icon and its label are separate fields looked up independently from the root, so the
 * binding records no link between them, and nothing here attaches listeners or adapters.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;

/**
 * Holds the views of bottom_popup_reader_first_page.xml.
 */
public final class BottomPopupReaderFirstPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id is accepted without a class check.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView btnFloatListenBook;

  @NonNull
  public final AppCompatImageView btnFloatPayActivity;

  @NonNull
  public final AppCompatImageView ivChapters;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatImageView ivNight;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final CustomTextView tvChapters;

  @NonNull
  public final CustomTextView tvLight;

  @NonNull
  public final CustomTextView tvNight;

  @NonNull
  public final CustomTextView tvSettings;

  @NonNull
  public final LinearLayout vgChaptersArea;

  @NonNull
  public final LinearLayout vgLightArea;

  @NonNull
  public final LinearLayout vgNightArea;

  @NonNull
  public final LinearLayout vgSettingsArea;

  @NonNull
  public final LinearLayout vgTabArea;

  @NonNull
  public final ViewPager2 vpController;

  /**
   * Takes all seventeen views plus the root and stores them as given; bind is the path that checks
   * each one was found.
   */
  public BottomPopupReaderFirstPageBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatImageView btnFloatListenBook,
      @NonNull AppCompatImageView btnFloatPayActivity, @NonNull AppCompatImageView ivChapters,
      @NonNull AppCompatImageView ivLight, @NonNull AppCompatImageView ivNight,
      @NonNull AppCompatImageView ivSettings, @NonNull CustomTextView tvChapters,
      @NonNull CustomTextView tvLight, @NonNull CustomTextView tvNight,
      @NonNull CustomTextView tvSettings, @NonNull LinearLayout vgChaptersArea,
      @NonNull LinearLayout vgLightArea, @NonNull LinearLayout vgNightArea,
      @NonNull LinearLayout vgSettingsArea, @NonNull LinearLayout vgTabArea,
      @NonNull ViewPager2 vpController) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnFloatListenBook = btnFloatListenBook;
    this.btnFloatPayActivity = btnFloatPayActivity;
    this.ivChapters = ivChapters;
    this.ivLight = ivLight;
    this.ivNight = ivNight;
    this.ivSettings = ivSettings;
    this.tvChapters = tvChapters;
    this.tvLight = tvLight;
    this.tvNight = tvNight;
    this.tvSettings = tvSettings;
    this.vgChaptersArea = vgChaptersArea;
    this.vgLightArea = vgLightArea;
    this.vgNightArea = vgNightArea;
    this.vgSettingsArea = vgSettingsArea;
    this.vgTabArea = vgTabArea;
    this.vpController = vpController;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than View, so callers get the concrete root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static BottomPopupReaderFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupReaderFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent supplies layout params only. addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_popup_reader_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static BottomPopupReaderFirstPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. On a null result, the break jumps past the return with
    // id naming the first missing view.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btn_float_listen_book;
      // findChildViewById's result is cast to the declared type. A view with this id of a
      // different class therefore throws ClassCastException rather than being reported as missing.
      AppCompatImageView btnFloatListenBook = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatListenBook == null) {
        break missingId;
      }

      id = R.id.btn_float_pay_activity;
      AppCompatImageView btnFloatPayActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatPayActivity == null) {
        break missingId;
      }

      id = R.id.iv_chapters;
      AppCompatImageView ivChapters = ViewBindings.findChildViewById(rootView, id);
      if (ivChapters == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_night;
      AppCompatImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The labels must be CustomTextView instances, so a plain TextView under tv_chapters fails
      // the cast.
      id = R.id.tv_chapters;
      CustomTextView tvChapters = ViewBindings.findChildViewById(rootView, id);
      if (tvChapters == null) {
        break missingId;
      }

      id = R.id.tv_light;
      CustomTextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_night;
      CustomTextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      CustomTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.vg_chapters_area;
      LinearLayout vgChaptersArea = ViewBindings.findChildViewById(rootView, id);
      if (vgChaptersArea == null) {
        break missingId;
      }

      // Example: if vg_light_area and vp_controller are both missing, the break happens at this
      // check. vp_controller is never searched, and the message names only vg_light_area.
      id = R.id.vg_light_area;
      LinearLayout vgLightArea = ViewBindings.findChildViewById(rootView, id);
      if (vgLightArea == null) {
        break missingId;
      }

      id = R.id.vg_night_area;
      LinearLayout vgNightArea = ViewBindings.findChildViewById(rootView, id);
      if (vgNightArea == null) {
        break missingId;
      }

      id = R.id.vg_settings_area;
      LinearLayout vgSettingsArea = ViewBindings.findChildViewById(rootView, id);
      if (vgSettingsArea == null) {
        break missingId;
      }

      // vg_tab_area stands apart from the four icon-and-label areas and has no matching icon or
      // label lookup.
      id = R.id.vg_tab_area;
      LinearLayout vgTabArea = ViewBindings.findChildViewById(rootView, id);
      if (vgTabArea == null) {
        break missingId;
      }

      // The ViewPager2 is checked last, so any missing earlier view is reported before it.
      id = R.id.vp_controller;
      ViewPager2 vpController = ViewBindings.findChildViewById(rootView, id);
      if (vpController == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null. The RelativeLayout cast throws
      // ClassCastException for a root of any other class.
      return new BottomPopupReaderFirstPageBinding((RelativeLayout) rootView, backgroundView,
          btnFloatListenBook, btnFloatPayActivity, ivChapters, ivLight, ivNight, ivSettings,
          tvChapters, tvLight, tvNight, tvSettings, vgChaptersArea, vgLightArea, vgNightArea,
          vgSettingsArea, vgTabArea, vpController);
    }
    // getResourceName maps the saved int id to a readable name such as <package>:id/vg_light_area
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
