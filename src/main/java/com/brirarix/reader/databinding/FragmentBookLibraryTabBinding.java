/*
 * Binds R.layout.fragment_book_library_tab, a FrameLayout root holding a header with search
 * controls, a tab strip and pager, an empty state, a nested last-read section and a floating image
 * button. inflate builds the tree and always calls bind. bind looks up ten ids in a fixed order,
 * including the include root, which it then binds through
 * IncludeBookShelfLastReadOrLoginLayoutBinding. The first id not found ends binding with a
 * NullPointerException naming it, so no partly bound object is ever returned.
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
import androidx.viewpager.widget.ViewPager;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;
import com.brirarix.reader.view.search.SearchFlipView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_book_library_tab.xml.
 */
public final class FragmentBookLibraryTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SearchFlipView searchFlipView;

  @NonNull
  public final ImageView readLogView;

  @NonNull
  public final TextView readLogTagView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Nested binding for the included section under bottom_last_read_layout, created by that class's
   * own bind from the included root view.
   */
  @NonNull
  public final IncludeBookShelfLastReadOrLoginLayoutBinding bottomLastReadLayout;

  @NonNull
  public final ImageView btnFloatPayActivity;

  public FragmentBookLibraryTabBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout searchLayout,
      @NonNull SearchFlipView searchFlipView, @NonNull ImageView readLogView,
      @NonNull TextView readLogTagView, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager viewPager, @NonNull EmptyView emptyView,
      @NonNull IncludeBookShelfLastReadOrLoginLayoutBinding bottomLastReadLayout,
      @NonNull ImageView btnFloatPayActivity) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.searchFlipView = searchFlipView;
    this.readLogView = readLogView;
    this.readLogTagView = readLogTagView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
    this.bottomLastReadLayout = bottomLastReadLayout;
    this.btnFloatPayActivity = btnFloatPayActivity;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookLibraryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookLibraryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView below does it only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_library_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBookLibraryTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one shared error path. id always carries
    // the id of the last lookup, so the reported name is the first missing view in this order. For
    // example, if everything up to empty_view is found but bottom_last_read_layout is not, that
    // include id is reported and btn_float_pay_activity is not searched.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_flip_view;
      SearchFlipView searchFlipView = ViewBindings.findChildViewById(rootView, id);
      if (searchFlipView == null) {
        break missingId;
      }

      id = R.id.read_log_view;
      ImageView readLogView = ViewBindings.findChildViewById(rootView, id);
      if (readLogView == null) {
        break missingId;
      }

      id = R.id.read_log_tag_view;
      TextView readLogTagView = ViewBindings.findChildViewById(rootView, id);
      if (readLogTagView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The include is found as a plain View, because its root type belongs to the included layout
      // and is handled by the nested binding.
      id = R.id.bottom_last_read_layout;
      View bottomLastReadLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLastReadLayoutView == null) {
        break missingId;
      }
      // Runs only after the include root was found. Errors about views inside the include come
      // from the nested bind, not from this method's missing-id path.
      IncludeBookShelfLastReadOrLoginLayoutBinding bottomLastReadLayout = IncludeBookShelfLastReadOrLoginLayoutBinding.bind(bottomLastReadLayoutView);

      // Looked up after the include is bound, so a missing floating button is reported only when
      // the nested binding already succeeded.
      id = R.id.btn_float_pay_activity;
      ImageView btnFloatPayActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatPayActivity == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException even
      // though every child was found.
      return new FragmentBookLibraryTabBinding((FrameLayout) rootView, headerLayout, searchLayout,
          searchFlipView, readLogView, readLogTagView, tabLayout, viewPager, emptyView,
          bottomLastReadLayout, btnFloatPayActivity);
    }
    // The message carries the full resource name from getResourceName in package:type/entry form,
    // not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
