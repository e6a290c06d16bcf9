/*
 * Wraps a tagged category section with a title, a "more" text, a tab RecyclerView, a LoadingView
 * and a second RecyclerView under a LinearLayout root. inflate builds the tree and calls bind,
 * which resolves the five views in order. bind either builds the binding or throws, naming the
 * first missing id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.loading.LoadingView;

/**
 * Holds the views of bookstore_tag_category.xml.
 */
public final class BookstoreTagCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView moreView;

  /**
   * Same type as recyclerView but looked up by its own id, tab_recycler_view, so the two fields
   * never refer to the same view.
   */
  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores its arguments; bind is the path that guarantees each one is non-null.
   */
  public BookstoreTagCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView moreView, @NonNull RecyclerView tabRecyclerView, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.moreView = moreView;
    this.tabRecyclerView = tabRecyclerView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookstoreTagCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookstoreTagCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only gives layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bookstore_tag_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static BookstoreTagCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // Example: a layout missing tab_recycler_view but with the other views stops at this check.
      // loading_view and recycler_view are then never searched, and the message names
      // tab_recycler_view.
      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BookstoreTagCategoryBinding((LinearLayout) rootView, titleView, moreView, tabRecyclerView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
