/*
 * Binds R.layout.include_home_tabhost to five typed navigation buttons under a LinearLayout root.
 * Inflation and binding are kept separate: inflate builds the tree and delegates to bind, which
 * finds each button by id and hands them to the constructor. The button classes come from
 * com.brirarix.reader.view.home, and the binding only holds references to them.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.home.HomeBookCategoryButton;
import com.brirarix.reader.view.home.HomeBookLibraryButton;
import com.brirarix.reader.view.home.HomeBookShelfButton;
import com.brirarix.reader.view.home.HomeBookWelfareButton;
import com.brirarix.reader.view.home.HomeMineButton;

/**
 * Holds the views of include_home_tabhost.xml.
 */
public final class IncludeHomeTabhostBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared with the concrete button class, so a view with this id of another class makes bind
   * throw ClassCastException when the generic lookup result is assigned.
   */
  @NonNull
  public final HomeBookShelfButton navigationBookShelfButton;

  @NonNull
  public final HomeBookLibraryButton navigationBookLibraryButton;

  @NonNull
  public final HomeBookCategoryButton navigationBookCategoryButton;

  @NonNull
  public final HomeBookWelfareButton navigationWelfareButton;

  @NonNull
  public final HomeMineButton navigationMineButton;

  /**
   * Stores references without checks. Argument order is shelf, library, category, welfare, mine,
   * which matches the order in which bind resolves the ids.
   */
  public IncludeHomeTabhostBinding(@NonNull LinearLayout rootView,
      @NonNull HomeBookShelfButton navigationBookShelfButton,
      @NonNull HomeBookLibraryButton navigationBookLibraryButton,
      @NonNull HomeBookCategoryButton navigationBookCategoryButton,
      @NonNull HomeBookWelfareButton navigationWelfareButton,
      @NonNull HomeMineButton navigationMineButton) {
    this.rootView = rootView;
    this.navigationBookShelfButton = navigationBookShelfButton;
    this.navigationBookLibraryButton = navigationBookLibraryButton;
    this.navigationBookCategoryButton = navigationBookCategoryButton;
    this.navigationWelfareButton = navigationWelfareButton;
    this.navigationMineButton = navigationMineButton;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout for callers.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller places the root and no parent-derived layout
   * params are built.
   */
  @NonNull
  public static IncludeHomeTabhostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeTabhostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the tab host root itself, which bind
    // requires. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.include_home_tabhost, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeHomeTabhostBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw, because a full match returns
    // from inside it.
    missingId: {
      // Ids are tried in button order and the first miss wins. With shelf and library present but
      // the category id absent, the error names navigation_book_category_button, and welfare and
      // mine are not looked up.
      id = R.id.navigation_book_shelf_button;
      HomeBookShelfButton navigationBookShelfButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBookShelfButton == null) {
        break missingId;
      }

      id = R.id.navigation_book_library_button;
      HomeBookLibraryButton navigationBookLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBookLibraryButton == null) {
        break missingId;
      }

      id = R.id.navigation_book_category_button;
      HomeBookCategoryButton navigationBookCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBookCategoryButton == null) {
        break missingId;
      }

      id = R.id.navigation_welfare_button;
      HomeBookWelfareButton navigationWelfareButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationWelfareButton == null) {
        break missingId;
      }

      id = R.id.navigation_mine_button;
      HomeMineButton navigationMineButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationMineButton == null) {
        break missingId;
      }

      // The root cast runs last, after all five buttons are found.
      return new IncludeHomeTabhostBinding((LinearLayout) rootView, navigationBookShelfButton,
          navigationBookLibraryButton, navigationBookCategoryButton, navigationWelfareButton,
          navigationMineButton);
    }
    // Converts the int id of the failed step into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
