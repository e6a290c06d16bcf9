/*
 * Binds a search-result screen whose root is a FrameLayout: a result list, an empty-state view,
 * two LinearLayout panels, a text view and an included recommended-books section. bind looks up
 * the six children in field order and hands the include's root to its own binding class; both
 * inflate methods end in bind, and the first child not found stops it with a NullPointerException
 * naming its id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the views of fragment_search_result.xml.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout emptyRecommendLayout;

  @NonNull
  public final LinearLayout askAddBookLayout;

  @NonNull
  public final TextView findBookView;

  @NonNull
  public final IncludeSearchRecommendBookLayoutBinding recommendBookLayout;

  /**
   * Stores the views it is given without looking anything up or checking them; bind calls it only
   * after each lookup returned a non-null view.
   */
  public FragmentSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView,
      @NonNull LinearLayout emptyRecommendLayout, @NonNull LinearLayout askAddBookLayout,
      @NonNull TextView findBookView,
      @NonNull IncludeSearchRecommendBookLayoutBinding recommendBookLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyRecommendLayout = emptyRecommendLayout;
    this.askAddBookLayout = askAddBookLayout;
    this.findBookView = findBookView;
    this.recommendBookLayout = recommendBookLayout;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the inflated root, not parent;
    // attachToParent set to true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Example: if empty_view and find_book_view are both absent, the search stops at empty_view,
    // the second lookup, so only empty_view is named in the message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_recommend_layout;
      LinearLayout emptyRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendLayout == null) {
        break missingId;
      }

      id = R.id.ask_add_book_layout;
      LinearLayout askAddBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (askAddBookLayout == null) {
        break missingId;
      }

      id = R.id.find_book_view;
      TextView findBookView = ViewBindings.findChildViewById(rootView, id);
      if (findBookView == null) {
        break missingId;
      }

      id = R.id.recommend_book_layout;
      View recommendBookLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookLayoutView == null) {
        break missingId;
      }
      // The include's root view is handed to its own binding, which gives access to the views
      // inside that section.
      IncludeSearchRecommendBookLayoutBinding recommendBookLayout = IncludeSearchRecommendBookLayoutBinding.bind(recommendBookLayoutView);

      // The cast needs the layout's root to be a FrameLayout; otherwise a ClassCastException is
      // thrown here instead.
      return new FragmentSearchResultBinding((FrameLayout) rootView, recyclerView, emptyView,
          emptyRecommendLayout, askAddBookLayout, findBookView, recommendBookLayout);
    }
    // Reached only by a break, so id names the lookup that failed, as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
