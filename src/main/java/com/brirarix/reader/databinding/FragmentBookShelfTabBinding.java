/*
 * Binds R.layout.fragment_book_shelf_tab, a LinearLayout root with a MagicIndicator tab strip, a
 * search image, a FrameLayout delete area and a NoScrollViewPager. inflate always finishes in
 * bind. bind finds the four views in a fixed order and returns them together. A missing id stops
 * binding with a NullPointerException naming that id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirarix.reader.view.viewpager.NoScrollViewPager;

import com.brirarix.bigger.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_book_shelf_tab.xml.
 */
public final class FragmentBookShelfTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final FrameLayout topDeleteLayout;

  /**
   * Declared as the project's NoScrollViewPager, so the view under view_pager must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  public FragmentBookShelfTabBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabLayout, @NonNull ImageView searchView,
      @NonNull FrameLayout topDeleteLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.searchView = searchView;
    this.topDeleteLayout = topDeleteLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookShelfTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookShelfTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separated from inflation, so the parent only provides layout parameters.
    // Attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_shelf_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBookShelfTabBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the error path always names the first view not
    // found. If top_delete_layout is missing, tab_layout and search_view were found and view_pager
    // is not searched.
    missingId: {
      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top_delete_layout;
      FrameLayout topDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (topDeleteLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic lookup takes NoScrollViewPager from this variable's type, so a view of another
      // class under view_pager throws ClassCastException instead of being reported missing.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four children are present. The root is cast to LinearLayout here.
      return new FragmentBookShelfTabBinding((LinearLayout) rootView, tabLayout, searchView,
          topDeleteLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
