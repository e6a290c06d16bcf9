/*
 * Wraps a bottom popup menu page that shows a book's cover, name and author. It also holds a
 * download control made of a LinearLayout with an icon and a label, plus a TabLayout and a
 * ViewPager2. inflate builds the tree and passes it to bind, which resolves all eight children in
 * order and throws naming the first missing one. The binding only holds references; it does not
 * link the TabLayout to the ViewPager2 or attach listeners.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of bottom_popup_frag_menu_page.xml.
 */
public final class BottomPopupFragMenuPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView imgBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TabLayout tabChapters;

  @NonNull
  public final ViewPager2 vpChapters;

  /**
   * Stores its arguments unchecked; bind is the route that guarantees all eight views are present.
   */
  public BottomPopupFragMenuPageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView imgBookCover, @NonNull TextView tvBookName,
      @NonNull TextView tvBookAuthor, @NonNull LinearLayout btnDownload,
      @NonNull ImageView ivDownload, @NonNull TextView tvDownload, @NonNull TabLayout tabChapters,
      @NonNull ViewPager2 vpChapters) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.tvBookName = tvBookName;
    this.tvBookAuthor = tvBookAuthor;
    this.btnDownload = btnDownload;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.tabChapters = tabChapters;
    this.vpChapters = vpChapters;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupFragMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupFragMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_popup_frag_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static BottomPopupFragMenuPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_book_cover;
      CustomImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      // btnDownload is typed as a LinearLayout, so a view with this id of any other class throws
      // ClassCastException at this assignment.
      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // iv_download and tv_download are searched from rootView, not from btnDownload, so they are
      // found wherever they sit in the tree.
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Example: if tab_chapters is missing, the six earlier lookups have already succeeded.
      // vp_chapters is then skipped, and the message names tab_chapters.
      id = R.id.tab_chapters;
      TabLayout tabChapters = ViewBindings.findChildViewById(rootView, id);
      if (tabChapters == null) {
        break missingId;
      }

      id = R.id.vp_chapters;
      ViewPager2 vpChapters = ViewBindings.findChildViewById(rootView, id);
      if (vpChapters == null) {
        break missingId;
      }

      return new BottomPopupFragMenuPageBinding((LinearLayout) rootView, imgBookCover, tvBookName,
          tvBookAuthor, btnDownload, ivDownload, tvDownload, tabChapters, vpChapters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
