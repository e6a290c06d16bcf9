/*
 * Binds the reading page's top bar layout to typed fields, so callers reach its gold progress
 * view, the two text views and the listen area without looking up IDs themselves. inflate builds
 * the view tree, checks each required child, and hands them to the constructor. It fails with a
 * NullPointerException naming the first child it cannot find.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.ui.tts.ReadGoldProgressLayout;
import com.brirarix.reader.view.textview.CustomTextView;
import com.brirarix.theme.cards.CornerFrameLayout;

public final class ViewBookPageTopBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the view getRoot hands back to callers that attach or measure
   * the whole bar.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ReadGoldProgressLayout progressReadGold;

  @NonNull
  public final CustomTextView tvListenBook;

  @NonNull
  public final CustomTextView tvMenu;

  @NonNull
  public final CornerFrameLayout vgListenArea;

  public ViewBookPageTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ReadGoldProgressLayout progressReadGold, @NonNull CustomTextView tvListenBook,
      @NonNull CustomTextView tvMenu, @NonNull CornerFrameLayout vgListenArea) {
    this.rootView = rootView;
    this.progressReadGold = progressReadGold;
    this.tvListenBook = tvListenBook;
    this.tvMenu = tvMenu;
    this.vgListenArea = vgListenArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every child looked up below is present; otherwise it throws
   * instead of returning a partly filled binding.
   */
  @NonNull
  public static ViewBookPageTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is created detached and then added to parent by hand when a parent is given.
    View root = inflater.inflate(R.layout.view_book_page_top_bar, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this labeled block skips the return and lands on the error path, with id
    // still holding the resource ID that failed.
    missingId: {
      id = R.id.progress_read_gold;
      ReadGoldProgressLayout progressReadGold = ViewBindings.findChildViewById(root, id);
      if (progressReadGold == null) {
        break missingId;
      }

      id = R.id.tv_listen_book;
      CustomTextView tvListenBook = ViewBindings.findChildViewById(root, id);
      if (tvListenBook == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      CustomTextView tvMenu = ViewBindings.findChildViewById(root, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.vg_listen_area;
      CornerFrameLayout vgListenArea = ViewBindings.findChildViewById(root, id);
      if (vgListenArea == null) {
        break missingId;
      }

      id = R.id.vg_menu_area;
      CornerFrameLayout vgMenuArea = ViewBindings.findChildViewById(root, id);
      if (vgMenuArea == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type would
      // throw a ClassCastException here.
      return new ViewBookPageTopBarBinding((RelativeLayout) root, progressReadGold,
          tvListenBook, tvMenu, vgListenArea);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
