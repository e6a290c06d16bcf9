/*
 * Binds R.layout.include_search_history_layout: a delete icon and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds both
 * children in order and constructs the holder. The adapter and click handling belong to callers.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_search_history_layout.xml.
 */
public final class IncludeSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved first, so its absence is reported even when recycler_history is also missing.
   */
  @NonNull
  public final ImageView deleteView;

  /**
   * Bound as the RecyclerView type. The binding sets no adapter or layout manager, so callers must
   * supply both.
   */
  @NonNull
  public final RecyclerView recyclerHistory;

  public IncludeSearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteView, @NonNull RecyclerView recyclerHistory) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.recyclerHistory = recyclerHistory;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root for bind while still using the
    // parent for layout params.
    View root = inflater.inflate(R.layout.include_search_history_layout, parent, false);
    // Attaching needs a parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is delete_view, then recycler_history. The first missing one leaves its id in
      // id for the error message.
      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after both children are found.
      return new IncludeSearchHistoryLayoutBinding((LinearLayout) rootView, deleteView,
          recyclerHistory);
    }
    // Builds the message from the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
