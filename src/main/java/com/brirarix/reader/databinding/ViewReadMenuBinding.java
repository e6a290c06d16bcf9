/*
 * Inflates or wraps the view_read_menu layout and keeps typed references to its FrameLayout root
 * and six children, including a ReadBottomMenuView. Both inflate overloads funnel into bind. bind
 * resolves vg_menu_bg, vg_title_bar_area, btn_close, btn_add_shelf, btn_download and
 * vg_bottom_view in that order, and any absent id aborts the bind with an exception.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.broswer.view.ReadBottomMenuView;

/**
 * Holds the views of view_read_menu.xml.
 */
public final class ViewReadMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View vgMenuBg;

  @NonNull
  public final LinearLayout vgTitleBarArea;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnAddShelf;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ReadBottomMenuView vgBottomView;

  /**
   * Takes all seven views directly and checks none of them; bind is the path that proves each
   * exists.
   */
  public ViewReadMenuBinding(@NonNull FrameLayout rootView, @NonNull View vgMenuBg,
      @NonNull LinearLayout vgTitleBarArea, @NonNull ImageView btnClose,
      @NonNull TextView btnAddShelf, @NonNull TextView btnDownload,
      @NonNull ReadBottomMenuView vgBottomView) {
    this.rootView = rootView;
    this.vgMenuBg = vgMenuBg;
    this.vgTitleBarArea = vgTitleBarArea;
    this.btnClose = btnClose;
    this.btnAddShelf = btnAddShelf;
    this.btnDownload = btnDownload;
    this.vgBottomView = vgBottomView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, and attachment happens only in the next step.
    View root = inflater.inflate(R.layout.view_read_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ViewReadMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vg_menu_bg;
      // vg_menu_bg is typed as a plain View, so any view class at that id is accepted; the other
      // lookups demand their declared classes.
      View vgMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vgMenuBg == null) {
        break missingId;
      }

      id = R.id.vg_title_bar_area;
      LinearLayout vgTitleBarArea = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleBarArea == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // btn_add_shelf and btn_download are typed as TextView, so subclasses of TextView at those
      // ids also bind.
      id = R.id.btn_add_shelf;
      TextView btnAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShelf == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.vg_bottom_view;
      // vg_bottom_view must be a ReadBottomMenuView; any other class throws ClassCastException on
      // assignment.
      ReadBottomMenuView vgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the cast requires a FrameLayout root.
      return new ViewReadMenuBinding((FrameLayout) rootView, vgMenuBg, vgTitleBarArea, btnClose,
          btnAddShelf, btnDownload, vgBottomView);
    }
    // id names the first failure in lookup order. For example, if btn_close and btn_download are
    // both absent, btn_close is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
