/*
 * Binds include_search_recommend_book_layout, a LinearLayout root with a RecyclerView of books and
 * a see-all button, through inflate overloads that end in bind. bind requires both children and
 * throws a NullPointerException naming whichever id was not found first.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

public final class IncludeSearchRecommendBookLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerBook;

  @NonNull
  public final KmStateButton seeAllView;

  public IncludeSearchRecommendBookLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerBook, @NonNull KmStateButton seeAllView) {
    this.rootView = rootView;
    this.recyclerBook = recyclerBook;
    this.seeAllView = seeAllView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchRecommendBookLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path reports the id that broke out of the block.
    int id;
    missingId: {
      id = R.id.recycler_book;
      RecyclerView recyclerBook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBook == null) {
        break missingId;
      }

      id = R.id.see_all_view;
      KmStateButton seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      // Both views were found; the root cast requires the layout root to remain a LinearLayout.
      return new IncludeSearchRecommendBookLayoutBinding((LinearLayout) rootView, recyclerBook,
          seeAllView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeSearchRecommendBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchRecommendBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps layout params from the parent while returning
    // the root itself for bind.
    View root = inflater.inflate(R.layout.include_search_recommend_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
