/*
 * Gives typed access to the frag_bottom_popup_chapter_list layout: a sort button and icon, a
 * FastScrollRecyclerView chapter list and a chapter info text under a RelativeLayout root. The
 * inflate overloads build the tree and call bind. bind checks five IDs in a fixed order and builds
 * the binding only when all of them are found, otherwise throwing NullPointerException naming the
 * first one missing.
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

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;
import com.l4digital.fastscroll.FastScrollRecyclerView;

public final class FragBottomPopupChapterListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names differ from the IDs: sortButton, sortIcon, chapterList and chapterInfo come from
   * btn_change_chap_sort, iv_chap_sort, rv_list and tv_chapter_info.
   */
  @NonNull
  public final CustomTextView sortButton;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final FastScrollRecyclerView chapterList;

  @NonNull
  public final CustomTextView chapterInfo;

  public FragBottomPopupChapterListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView sortButton, @NonNull AppCompatImageView sortIcon,
      @NonNull FastScrollRecyclerView chapterList, @NonNull CustomTextView chapterInfo) {
    this.rootView = rootView;
    this.sortButton = sortButton;
    this.sortIcon = sortIcon;
    this.chapterList = chapterList;
    this.chapterInfo = chapterInfo;
  }

  @NonNull
  public static FragBottomPopupChapterListBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the missing ID.
    int id;
    missingId: {
      id = R.id.btn_change_chap_sort;
      CustomTextView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.iv_chap_sort;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      FastScrollRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.tv_chapter_info;
      CustomTextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      // The top area is required but not kept in the binding.
      id = R.id.vg_top_area;
      // A view with this ID that is not a LinearLayout throws ClassCastException on this
      // assignment.
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise the cast throws ClassCastException.
      return new FragBottomPopupChapterListBinding((RelativeLayout) rootView, sortButton, sortIcon,
          chapterList, chapterInfo);
    }
    // Example: a layout with every view except vg_top_area still fails here, and the message names
    // vg_top_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomPopupChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomPopupChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; a true flag needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.frag_bottom_popup_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
