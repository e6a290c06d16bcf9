/*
 * Binds a search-suggestion screen rooted in a LinearLayout: a suggestion list, a read-log panel
 * with its own list, and an expand row made of a layout, a text and an arrow image. bind checks
 * the six children in field order and builds the binding only when all are found; both inflate
 * methods end in bind, so the same check guards every way of creating one.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_search_suggestion.xml.
 */
public final class FragmentSearchSuggestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchSuggestionRecyclerView;

  @NonNull
  public final LinearLayout readLogLayout;

  @NonNull
  public final RecyclerView recyclerReadLog;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView expandView;

  @NonNull
  public final ImageView expandArrowView;

  public FragmentSearchSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchSuggestionRecyclerView, @NonNull LinearLayout readLogLayout,
      @NonNull RecyclerView recyclerReadLog, @NonNull LinearLayout expandLayout,
      @NonNull TextView expandView, @NonNull ImageView expandArrowView) {
    this.rootView = rootView;
    this.searchSuggestionRecyclerView = searchSuggestionRecyclerView;
    this.readLogLayout = readLogLayout;
    this.recyclerReadLog = recyclerReadLog;
    this.expandLayout = expandLayout;
    this.expandView = expandView;
    this.expandArrowView = expandArrowView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout parameters; the
    // caller adding the root later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which keeps the return value the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id at the failing id, skipping every later lookup; the throw
    // below then names that id.
    missingId: {
      id = R.id.search_suggestion_recycler_view;
      RecyclerView searchSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.read_log_layout;
      LinearLayout readLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLogLayout == null) {
        break missingId;
      }

      // recycler_read_log is searched for from rootView, not from readLogLayout, so this lookup
      // does not confirm that the list sits inside that panel.
      id = R.id.recycler_read_log;
      RecyclerView recyclerReadLog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReadLog == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.expand_view;
      TextView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.expand_arrow_view;
      ImageView expandArrowView = ViewBindings.findChildViewById(rootView, id);
      if (expandArrowView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown here.
      return new FragmentSearchSuggestionBinding((LinearLayout) rootView,
          searchSuggestionRecyclerView, readLogLayout, recyclerReadLog, expandLayout, expandView,
          expandArrowView);
    }
    // For a layout with no expand_arrow_view, all five earlier lookups pass and the message ends
    // in package:id/expand_arrow_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
