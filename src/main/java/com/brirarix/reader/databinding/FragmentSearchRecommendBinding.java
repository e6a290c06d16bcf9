/*
 * Binds a search screen rooted in a LinearLayout and made of three included sections: history,
 * recommended tags and recommended books. bind finds each section's root view by id and hands it
 * to that section's own binding class, so callers reach the inner views through fields such as
 * historyLayout. Both inflate methods end in bind, and an absent section root stops it with a
 * NullPointerException naming that id.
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

/**
 * Holds the views of fragment_search_recommend.xml.
 */
public final class FragmentSearchRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSearchHistoryLayoutBinding historyLayout;

  @NonNull
  public final IncludeSearchRecommendTagLayoutBinding recommendTagLayout;

  @NonNull
  public final IncludeSearchRecommendBookLayoutBinding recommendBookLayout;

  public FragmentSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSearchHistoryLayoutBinding historyLayout,
      @NonNull IncludeSearchRecommendTagLayoutBinding recommendTagLayout,
      @NonNull IncludeSearchRecommendBookLayoutBinding recommendBookLayout) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.recommendTagLayout = recommendTagLayout;
    this.recommendBookLayout = recommendBookLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so
    // whoever adds it later sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed; the
    // sections are checked in the order history, tags, books.
    missingId: {
      id = R.id.history_layout;
      View historyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (historyLayoutView == null) {
        break missingId;
      }
      IncludeSearchHistoryLayoutBinding historyLayout = IncludeSearchHistoryLayoutBinding.bind(historyLayoutView);

      id = R.id.recommend_tag_layout;
      View recommendTagLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (recommendTagLayoutView == null) {
        break missingId;
      }
      IncludeSearchRecommendTagLayoutBinding recommendTagLayout = IncludeSearchRecommendTagLayoutBinding.bind(recommendTagLayoutView);

      id = R.id.recommend_book_layout;
      View recommendBookLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookLayoutView == null) {
        break missingId;
      }
      IncludeSearchRecommendBookLayoutBinding recommendBookLayout = IncludeSearchRecommendBookLayoutBinding.bind(recommendBookLayoutView);

      // The cast requires the layout's root to be a LinearLayout; another root type makes this
      // throw ClassCastException instead of the exception below.
      return new FragmentSearchRecommendBinding((LinearLayout) rootView, historyLayout,
          recommendTagLayout, recommendBookLayout);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing tags section reads
    // Missing required view with ID: package:id/recommend_tag_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
