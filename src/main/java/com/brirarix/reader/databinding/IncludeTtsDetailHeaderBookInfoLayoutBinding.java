/*
 * Binds a LinearLayout layout holding a cover image, book and chapter name texts, a join-shelf
 * button, and a LinearLayout area with remaining-time, entry and video-watch texts. inflate
 * creates the views from the layout resource and hands the root to bind. bind checks eight ids in
 * turn and throws a NullPointerException naming the first one it misses. The root is kept twice,
 * as rootView and rootLayout.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of include_tts_detail_header_book_info_layout.xml.
 */
public final class IncludeTtsDetailHeaderBookInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The root view again, as rootLayout. */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView bookNameView;

  @NonNull
  public final TextView chapterNameView;

  @NonNull
  public final KmStateButton joinShelfView;

  @NonNull
  public final LinearLayout vgTtsVipArea;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView vipEntryView;

  @NonNull
  public final TextView tvVideoWatch;

  /**
   * Takes eight child views, one fewer than there are child fields, because rootLayout is not
   * passed in but taken from rootView.
   */
  public IncludeTtsDetailHeaderBookInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView coverView, @NonNull TextView bookNameView,
      @NonNull TextView chapterNameView, @NonNull KmStateButton joinShelfView,
      @NonNull LinearLayout vgTtsVipArea, @NonNull TextView tvRemainingTime,
      @NonNull TextView vipEntryView, @NonNull TextView tvVideoWatch) {
    this.rootView = rootView;
    // Assigned the same instance as rootView rather than found by a lookup, so both final fields
    // point to the root.
    this.rootLayout = rootView;
    this.coverView = coverView;
    this.bookNameView = bookNameView;
    this.chapterNameView = chapterNameView;
    this.joinShelfView = joinShelfView;
    this.vgTtsVipArea = vgTtsVipArea;
    this.tvRemainingTime = tvRemainingTime;
    this.vipEntryView = vipEntryView;
    this.tvVideoWatch = tvVideoWatch;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTtsDetailHeaderBookInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static IncludeTtsDetailHeaderBookInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.include_tts_detail_header_book_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeTtsDetailHeaderBookInfoLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can name the id that failed.
    int id;
    missingId: {
      // Lookups stop at the first null: if cover_view is missing, none of the later ids are
      // checked.
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.book_name_view;
      TextView bookNameView = ViewBindings.findChildViewById(rootView, id);
      if (bookNameView == null) {
        break missingId;
      }

      id = R.id.chapter_name_view;
      TextView chapterNameView = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameView == null) {
        break missingId;
      }

      id = R.id.join_shelf_view;
      KmStateButton joinShelfView = ViewBindings.findChildViewById(rootView, id);
      if (joinShelfView == null) {
        break missingId;
      }

      id = R.id.vg_tts_vip_area;
      // The three texts after this area are searched from rootView as well, not from inside
      // vgTtsVipArea.
      LinearLayout vgTtsVipArea = ViewBindings.findChildViewById(rootView, id);
      if (vgTtsVipArea == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.vip_entry_view;
      TextView vipEntryView = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryView == null) {
        break missingId;
      }

      id = R.id.tv_video_watch;
      TextView tvVideoWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWatch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children were found; any other root
      // type throws ClassCastException here.
      return new IncludeTtsDetailHeaderBookInfoLayoutBinding((LinearLayout) rootView, coverView,
          bookNameView, chapterNameView, joinShelfView, vgTtsVipArea, tvRemainingTime, vipEntryView,
          tvVideoWatch);
    }
    // The message ends in the entry name, for example "id/join_shelf_view" when that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
