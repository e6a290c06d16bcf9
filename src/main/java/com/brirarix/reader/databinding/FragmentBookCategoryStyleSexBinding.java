/*
 * Ties the views of R.layout.fragment_book_category_style_sex to fields: a tag list and a content
 * list, both RecyclerView, plus an EmptyView. inflate builds the tree and always ends in bind.
 * bind finds the three children in a fixed order and wraps them together with the FrameLayout
 * root. Binding is all or nothing: it returns a complete object or throws.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the views of fragment_book_category_style_sex.xml.
 */
public final class FragmentBookCategoryStyleSexBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  public FragmentBookCategoryStyleSexBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView tagRecyclerView, @NonNull RecyclerView contentRecyclerView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.tagRecyclerView = tagRecyclerView;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCategoryStyleSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCategoryStyleSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is only attached by the addView
    // call. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_category_style_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBookCategoryStyleSexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: tag list, content list, empty view. The first one not found ends
    // the block while id still names it. For example, with only empty_view absent, the message
    // names empty_view after both lists were found.
    missingId: {
      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // EmptyView is a project view class. The assignment fixes the generic lookup's type, so a
      // different view type under empty_view throws ClassCastException instead of the missing-view
      // error.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws after all children were already
      // found.
      return new FragmentBookCategoryStyleSexBinding((FrameLayout) rootView, tagRecyclerView,
          contentRecyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
