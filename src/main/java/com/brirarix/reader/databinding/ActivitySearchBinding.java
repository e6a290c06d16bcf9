/*
 * Gives typed access to the views of the activity_search layout: a LinearLayout root with the
 * search field, its clear, cancel and done controls, and three frames for recommendations,
 * suggestions and results. inflate creates the layout and passes its root to bind, which checks
 * the seven ids in order and builds a holder whose fields are fixed from then on. The first absent
 * id stops binding with a NullPointerException that names it, so a holder returned by bind has
 * every view set.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of activity_search.xml.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText searchTextView;

  @NonNull
  public final ImageView searchCleanView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView doneView;

  @NonNull
  public final FrameLayout searchRecommendContainer;

  @NonNull
  public final FrameLayout searchSuggestionContainer;

  @NonNull
  public final FrameLayout searchResultContainer;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText searchTextView,
      @NonNull ImageView searchCleanView, @NonNull TextView cancelView, @NonNull TextView doneView,
      @NonNull FrameLayout searchRecommendContainer, @NonNull FrameLayout searchSuggestionContainer,
      @NonNull FrameLayout searchResultContainer) {
    this.rootView = rootView;
    this.searchTextView = searchTextView;
    this.searchCleanView = searchCleanView;
    this.cancelView = cancelView;
    this.doneView = doneView;
    this.searchRecommendContainer = searchRecommendContainer;
    this.searchSuggestionContainer = searchSuggestionContainer;
    this.searchResultContainer = searchResultContainer;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning the layout root instead of the parent,
    // which bind needs. The root is added afterwards when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_text_view;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but of another type fails with a ClassCastException rather than returning null.
      AppCompatEditText searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.search_clean_view;
      ImageView searchCleanView = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.search_recommend_container;
      FrameLayout searchRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendContainer == null) {
        break missingId;
      }

      id = R.id.search_suggestion_container;
      FrameLayout searchSuggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionContainer == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // The LinearLayout cast fails with a ClassCastException if the layout's root changes type,
      // even after every lookup succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, searchTextView, searchCleanView,
          cancelView, doneView, searchRecommendContainer, searchSuggestionContainer,
          searchResultContainer);
    }
    // Only a break lands here. With search_text_view and search_clean_view found but cancel_view
    // missing, id still holds cancel_view and the message names it as package:id/cancel_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
