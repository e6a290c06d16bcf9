/*
 * Binds the views of the fragment_read_setting layout. These are a toolbar, thirteen rows that
 * each pair a LinearLayout with a SwitchCompat, one LinearLayout row with no partner, and four
 * rows that pair a LinearLayout with a TextView. inflate passes the new root to bind, which
 * searches all thirty-six child ids in a fixed order. It builds the instance only when every one
 * is found; otherwise it throws naming the first id it could not find. The instance keeps final
 * references and exposes the LinearLayout root through getRoot.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_read_setting.xml.
 */
public final class FragmentReadSettingBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to LinearLayout, and getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the first id bind searches, so its absence is reported ahead of any row.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Each switch row binds its container and its SwitchCompat as two separate views, so state read
   * from the switch and listeners set on the layout belong to different objects.
   */
  @NonNull
  public final LinearLayout fontTraditionalChineseLayout;

  @NonNull
  public final SwitchCompat fontTraditionalChineseSwitch;

  @NonNull
  public final LinearLayout showFloatLayout;

  @NonNull
  public final SwitchCompat showFloatSwitch;

  @NonNull
  public final LinearLayout readSoundKeyLayout;

  @NonNull
  public final SwitchCompat readSoundKeySwitch;

  @NonNull
  public final LinearLayout fullscreenNextPageLayout;

  @NonNull
  public final SwitchCompat fullscreenNextPageSwitch;

  @NonNull
  public final LinearLayout autoLastReadBookLayout;

  @NonNull
  public final SwitchCompat autoLastReadBookSwitch;

  @NonNull
  public final LinearLayout useOpenBookAnimationLayout;

  @NonNull
  public final SwitchCompat useOpenBookAnimationSwitch;

  @NonNull
  public final LinearLayout readShowStateLayout;

  @NonNull
  public final SwitchCompat readShowStateSwitch;

  @NonNull
  public final LinearLayout readShowBatteryTypeLayout;

  @NonNull
  public final SwitchCompat readShowBatteryTypeSwitch;

  @NonNull
  public final LinearLayout readShowBottombarLayout;

  @NonNull
  public final SwitchCompat readShowBottombarSwitch;

  @NonNull
  public final LinearLayout coverFlowerLayout;

  @NonNull
  public final SwitchCompat coverFlowerSwitch;

  @NonNull
  public final LinearLayout autoDownloadFontLayout;

  @NonNull
  public final SwitchCompat autoDownloadFontSwitch;

  @NonNull
  public final LinearLayout mineRecommendLayout;

  @NonNull
  public final SwitchCompat mineRecommendSwitch;

  @NonNull
  public final LinearLayout notifyPushLayout;

  @NonNull
  public final SwitchCompat notifyPushSwitch;

  /**
   * The only row bound without a paired switch or TextView; just its container is available.
   */
  @NonNull
  public final LinearLayout readAutoBuyLayout;

  /**
   * From here on, four rows pair a container with a TextView instead of a switch.
   */
  @NonNull
  public final LinearLayout screenCloseTimeLayout;

  @NonNull
  public final TextView screenCloseTimeView;

  @NonNull
  public final LinearLayout sleepTipsLayout;

  @NonNull
  public final TextView sleepTipsView;

  @NonNull
  public final LinearLayout readProgressRangeLayout;

  @NonNull
  public final TextView readProgressRangeView;

  @NonNull
  public final LinearLayout readProgressShowTypeLayout;

  @NonNull
  public final TextView readProgressShowTypeView;

  /**
   * Takes thirty-seven views by position: the root, a Toolbar, eighteen more LinearLayout,
   * thirteen SwitchCompat and four TextView. Moving one argument among same-typed neighbours
   * therefore compiles but wires a row to the wrong view; bind passes them in exactly this order.
   */
  public FragmentReadSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout fontTraditionalChineseLayout,
      @NonNull SwitchCompat fontTraditionalChineseSwitch, @NonNull LinearLayout showFloatLayout,
      @NonNull SwitchCompat showFloatSwitch, @NonNull LinearLayout readSoundKeyLayout,
      @NonNull SwitchCompat readSoundKeySwitch, @NonNull LinearLayout fullscreenNextPageLayout,
      @NonNull SwitchCompat fullscreenNextPageSwitch, @NonNull LinearLayout autoLastReadBookLayout,
      @NonNull SwitchCompat autoLastReadBookSwitch,
      @NonNull LinearLayout useOpenBookAnimationLayout,
      @NonNull SwitchCompat useOpenBookAnimationSwitch, @NonNull LinearLayout readShowStateLayout,
      @NonNull SwitchCompat readShowStateSwitch, @NonNull LinearLayout readShowBatteryTypeLayout,
      @NonNull SwitchCompat readShowBatteryTypeSwitch,
      @NonNull LinearLayout readShowBottombarLayout, @NonNull SwitchCompat readShowBottombarSwitch,
      @NonNull LinearLayout coverFlowerLayout, @NonNull SwitchCompat coverFlowerSwitch,
      @NonNull LinearLayout autoDownloadFontLayout, @NonNull SwitchCompat autoDownloadFontSwitch,
      @NonNull LinearLayout mineRecommendLayout, @NonNull SwitchCompat mineRecommendSwitch,
      @NonNull LinearLayout notifyPushLayout, @NonNull SwitchCompat notifyPushSwitch,
      @NonNull LinearLayout readAutoBuyLayout, @NonNull LinearLayout screenCloseTimeLayout,
      @NonNull TextView screenCloseTimeView, @NonNull LinearLayout sleepTipsLayout,
      @NonNull TextView sleepTipsView, @NonNull LinearLayout readProgressRangeLayout,
      @NonNull TextView readProgressRangeView, @NonNull LinearLayout readProgressShowTypeLayout,
      @NonNull TextView readProgressShowTypeView) {
    // Fields are final and assigned only here, so an instance always refers to the views from one
    // bind call.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fontTraditionalChineseLayout = fontTraditionalChineseLayout;
    this.fontTraditionalChineseSwitch = fontTraditionalChineseSwitch;
    this.showFloatLayout = showFloatLayout;
    this.showFloatSwitch = showFloatSwitch;
    this.readSoundKeyLayout = readSoundKeyLayout;
    this.readSoundKeySwitch = readSoundKeySwitch;
    this.fullscreenNextPageLayout = fullscreenNextPageLayout;
    this.fullscreenNextPageSwitch = fullscreenNextPageSwitch;
    this.autoLastReadBookLayout = autoLastReadBookLayout;
    this.autoLastReadBookSwitch = autoLastReadBookSwitch;
    this.useOpenBookAnimationLayout = useOpenBookAnimationLayout;
    this.useOpenBookAnimationSwitch = useOpenBookAnimationSwitch;
    this.readShowStateLayout = readShowStateLayout;
    this.readShowStateSwitch = readShowStateSwitch;
    this.readShowBatteryTypeLayout = readShowBatteryTypeLayout;
    this.readShowBatteryTypeSwitch = readShowBatteryTypeSwitch;
    this.readShowBottombarLayout = readShowBottombarLayout;
    this.readShowBottombarSwitch = readShowBottombarSwitch;
    this.coverFlowerLayout = coverFlowerLayout;
    this.coverFlowerSwitch = coverFlowerSwitch;
    this.autoDownloadFontLayout = autoDownloadFontLayout;
    this.autoDownloadFontSwitch = autoDownloadFontSwitch;
    this.mineRecommendLayout = mineRecommendLayout;
    this.mineRecommendSwitch = mineRecommendSwitch;
    this.notifyPushLayout = notifyPushLayout;
    this.notifyPushSwitch = notifyPushSwitch;
    this.readAutoBuyLayout = readAutoBuyLayout;
    this.screenCloseTimeLayout = screenCloseTimeLayout;
    this.screenCloseTimeView = screenCloseTimeView;
    this.sleepTipsLayout = sleepTipsLayout;
    this.sleepTipsView = sleepTipsView;
    this.readProgressRangeLayout = readProgressRangeLayout;
    this.readProgressRangeView = readProgressRangeView;
    this.readProgressShowTypeLayout = readProgressShowTypeLayout;
    // Assignment order does not matter; each field takes the parameter of the same name.
    this.readProgressShowTypeView = readProgressShowTypeView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    // Returns the same LinearLayout on each call; the caller installs this view, and every bound
    // child lives beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params, and
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root, which bind needs; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_read_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the return value; attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentReadSettingBinding bind(@NonNull View rootView) {
    // Updated before each of the thirty-six lookups so that, after a break, it holds the id that
    // was not found.
    int id;
    // Any failed lookup breaks to the error path after this block; the return inside is reached
    // only when every lookup succeeded.
    missingId: {
      // Lookups stop at the first miss. If the toolbar is found but
      // font_traditional_chinese_layout is not, id stays R.id.font_traditional_chinese_layout, the
      // remaining thirty-four ids are never searched, and the message names that layout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.font_traditional_chinese_layout;
      LinearLayout fontTraditionalChineseLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontTraditionalChineseLayout == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view with this id that is not a
      // SwitchCompat causes ClassCastException on the assignment instead of a null result; the
      // same holds for every lookup below.
      id = R.id.font_traditional_chinese_switch;
      SwitchCompat fontTraditionalChineseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fontTraditionalChineseSwitch == null) {
        break missingId;
      }

      id = R.id.show_float_layout;
      LinearLayout showFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (showFloatLayout == null) {
        break missingId;
      }

      // Each switch row is looked up container first, then switch, so a row missing both reports
      // its layout id.
      id = R.id.show_float_switch;
      SwitchCompat showFloatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFloatSwitch == null) {
        break missingId;
      }

      id = R.id.read_sound_key_layout;
      LinearLayout readSoundKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readSoundKeyLayout == null) {
        break missingId;
      }

      id = R.id.read_sound_key_switch;
      SwitchCompat readSoundKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (readSoundKeySwitch == null) {
        break missingId;
      }

      id = R.id.fullscreen_next_page_layout;
      LinearLayout fullscreenNextPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenNextPageLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_next_page_switch;
      SwitchCompat fullscreenNextPageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenNextPageSwitch == null) {
        break missingId;
      }

      id = R.id.auto_last_read_book_layout;
      LinearLayout autoLastReadBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLastReadBookLayout == null) {
        break missingId;
      }

      id = R.id.auto_last_read_book_switch;
      SwitchCompat autoLastReadBookSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoLastReadBookSwitch == null) {
        break missingId;
      }

      // Like every row, this pair is found by id among all views beneath the root. Nesting a view
      // deeper in the layout therefore does not break binding, as long as its id and type stay the
      // same.
      id = R.id.use_open_book_animation_layout;
      LinearLayout useOpenBookAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (useOpenBookAnimationLayout == null) {
        break missingId;
      }

      id = R.id.use_open_book_animation_switch;
      SwitchCompat useOpenBookAnimationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useOpenBookAnimationSwitch == null) {
        break missingId;
      }

      id = R.id.read_show_state_layout;
      LinearLayout readShowStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (readShowStateLayout == null) {
        break missingId;
      }

      id = R.id.read_show_state_switch;
      SwitchCompat readShowStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readShowStateSwitch == null) {
        break missingId;
      }

      id = R.id.read_show_battery_type_layout;
      LinearLayout readShowBatteryTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (readShowBatteryTypeLayout == null) {
        break missingId;
      }

      id = R.id.read_show_battery_type_switch;
      SwitchCompat readShowBatteryTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readShowBatteryTypeSwitch == null) {
        break missingId;
      }

      id = R.id.read_show_bottombar_layout;
      LinearLayout readShowBottombarLayout = ViewBindings.findChildViewById(rootView, id);
      if (readShowBottombarLayout == null) {
        break missingId;
      }

      id = R.id.read_show_bottombar_switch;
      SwitchCompat readShowBottombarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readShowBottombarSwitch == null) {
        break missingId;
      }

      id = R.id.cover_flower_layout;
      LinearLayout coverFlowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverFlowerLayout == null) {
        break missingId;
      }

      id = R.id.cover_flower_switch;
      SwitchCompat coverFlowerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (coverFlowerSwitch == null) {
        break missingId;
      }

      id = R.id.auto_download_font_layout;
      LinearLayout autoDownloadFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadFontLayout == null) {
        break missingId;
      }

      id = R.id.auto_download_font_switch;
      SwitchCompat autoDownloadFontSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadFontSwitch == null) {
        break missingId;
      }

      id = R.id.mine_recommend_layout;
      LinearLayout mineRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendLayout == null) {
        break missingId;
      }

      id = R.id.mine_recommend_switch;
      SwitchCompat mineRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mineRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.notify_push_layout;
      LinearLayout notifyPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyPushLayout == null) {
        break missingId;
      }

      id = R.id.notify_push_switch;
      SwitchCompat notifyPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyPushSwitch == null) {
        break missingId;
      }

      // Checked between the notify_push row and the screen_close_time row; a missing
      // read_auto_buy_layout is reported only if all twenty-seven earlier lookups succeeded.
      id = R.id.read_auto_buy_layout;
      LinearLayout readAutoBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readAutoBuyLayout == null) {
        break missingId;
      }

      // Starts the four TextView rows, which keep the container-then-view order; if the earlier
      // twenty-eight lookups passed and this container is absent, the message names it.
      id = R.id.screen_close_time_layout;
      LinearLayout screenCloseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenCloseTimeLayout == null) {
        break missingId;
      }

      id = R.id.screen_close_time_view;
      TextView screenCloseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (screenCloseTimeView == null) {
        break missingId;
      }

      id = R.id.sleep_tips_layout;
      LinearLayout sleepTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipsLayout == null) {
        break missingId;
      }

      id = R.id.sleep_tips_view;
      TextView sleepTipsView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipsView == null) {
        break missingId;
      }

      id = R.id.read_progress_range_layout;
      LinearLayout readProgressRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (readProgressRangeLayout == null) {
        break missingId;
      }

      id = R.id.read_progress_range_view;
      TextView readProgressRangeView = ViewBindings.findChildViewById(rootView, id);
      if (readProgressRangeView == null) {
        break missingId;
      }

      id = R.id.read_progress_show_type_layout;
      LinearLayout readProgressShowTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (readProgressShowTypeLayout == null) {
        break missingId;
      }

      // The last lookup; reaching the return below requires this one to succeed too.
      id = R.id.read_progress_show_type_view;
      TextView readProgressShowTypeView = ViewBindings.findChildViewById(rootView, id);
      if (readProgressShowTypeView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root must be a
      // LinearLayout, or this cast throws ClassCastException even though all thirty-six children
      // were found.
      return new FragmentReadSettingBinding((LinearLayout) rootView, toolbar,
          fontTraditionalChineseLayout, fontTraditionalChineseSwitch, showFloatLayout,
          showFloatSwitch, readSoundKeyLayout, readSoundKeySwitch, fullscreenNextPageLayout,
          fullscreenNextPageSwitch, autoLastReadBookLayout, autoLastReadBookSwitch,
          useOpenBookAnimationLayout, useOpenBookAnimationSwitch, readShowStateLayout,
          readShowStateSwitch, readShowBatteryTypeLayout, readShowBatteryTypeSwitch,
          readShowBottombarLayout, readShowBottombarSwitch, coverFlowerLayout, coverFlowerSwitch,
          autoDownloadFontLayout, autoDownloadFontSwitch, mineRecommendLayout, mineRecommendSwitch,
          notifyPushLayout, notifyPushSwitch, readAutoBuyLayout, screenCloseTimeLayout,
          screenCloseTimeView, sleepTipsLayout, sleepTipsView, readProgressRangeLayout,
          readProgressRangeView, readProgressShowTypeLayout, readProgressShowTypeView);
    }
    // getResourceName gives the package:id/entry form, so the example above yields a message
    // ending in ":id/font_traditional_chinese_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that catch that type also catch a missing
    // view reported by bind or either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
