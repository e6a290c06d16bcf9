/*
 * Binds R.layout.fragment_book_reader, whose FrameLayout root holds the reader surface, a top
 * reader toolbar, a read menu, a banner container, a bottom text button and two plain views.
 * inflate creates the tree and then calls bind. bind looks up seven ids in a fixed order and casts
 * each result to its declared type. A missing id ends binding with a NullPointerException naming
 * it.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.broswer.view.ReadMenu;
import com.brirarix.reader.broswer.view.ReaderToolbar;
import com.brirarix.reader.broswer.view.ReaderView;

/**
 * Holds the views of fragment_book_reader.xml.
 */
public final class FragmentBookReaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under ad_bg.
   */
  @NonNull
  public final View adBg;

  @NonNull
  public final ReaderView readView;

  @NonNull
  public final FrameLayout bottomBannerAdsArea;

  @NonNull
  public final ReaderToolbar toolbarReaderTop;

  @NonNull
  public final TextView btnBottomTtsCurPage;

  /**
   * Also a plain View; no class check is applied to what sits under loading_view.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ReadMenu readMenuArea;

  public FragmentBookReaderBinding(@NonNull FrameLayout rootView, @NonNull View adBg,
      @NonNull ReaderView readView, @NonNull FrameLayout bottomBannerAdsArea,
      @NonNull ReaderToolbar toolbarReaderTop, @NonNull TextView btnBottomTtsCurPage,
      @NonNull View loadingView, @NonNull ReadMenu readMenuArea) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.readView = readView;
    this.bottomBannerAdsArea = bottomBannerAdsArea;
    this.toolbarReaderTop = toolbarReaderTop;
    this.btnBottomTtsCurPage = btnBottomTtsCurPage;
    this.loadingView = loadingView;
    this.readMenuArea = readMenuArea;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, addView attaches
    // the root and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_book_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBookReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so a break leaves the missing view's id in
    // place. If read_view is absent, ad_bg was already found and the later lookups never run.
    missingId: {
      id = R.id.ad_bg;
      // For a View target the generic lookup needs no narrowing, so only presence is checked here.
      // The project types below, such as ReaderView and ReadMenu, also require the found view to
      // be of that class, or a ClassCastException is thrown.
      View adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReaderView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.bottom_banner_ads_area;
      FrameLayout bottomBannerAdsArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAdsArea == null) {
        break missingId;
      }

      id = R.id.toolbar_reader_top;
      ReaderToolbar toolbarReaderTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReaderTop == null) {
        break missingId;
      }

      id = R.id.btn_bottom_tts_cur_page;
      TextView btnBottomTtsCurPage = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomTtsCurPage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.read_menu_area;
      ReadMenu readMenuArea = ViewBindings.findChildViewById(rootView, id);
      if (readMenuArea == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to FrameLayout and must be
      // one.
      return new FragmentBookReaderBinding((FrameLayout) rootView, adBg, readView,
          bottomBannerAdsArea, toolbarReaderTop, btnBottomTtsCurPage, loadingView, readMenuArea);
    }
    // getResourceName turns the stored integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
