/*
 * Binds R.layout.include_search_recommend_tag_layout: one RecyclerView under a LinearLayout root.
 * inflate produces the tree and bind resolves the single child before building the holder.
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

/**
 * Holds the views of include_search_recommend_tag_layout.xml.
 */
public final class IncludeSearchRecommendTagLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The single exposed child. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerTag;

  public IncludeSearchRecommendTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTag) {
    this.rootView = rootView;
    this.recyclerTag = recyclerTag;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchRecommendTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchRecommendTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind needs. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.include_search_recommend_tag_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSearchRecommendTagLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If recycler_tag is missing, id keeps this value and the exception names it.
      id = R.id.recycler_tag;
      RecyclerView recyclerTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though the child was found.
      return new IncludeSearchRecommendTagLayoutBinding((LinearLayout) rootView, recyclerTag);
    }
    // Only recycler_tag can be named here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
