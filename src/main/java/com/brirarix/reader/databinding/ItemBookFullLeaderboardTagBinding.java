/*
 * Binds a FrameLayout tag layout holding two KmStateButtons into final fields. inflate creates the
 * tree and passes its root to bind, which finds indicator_view and then title_view, throws naming
 * the first missing id, and casts the root to FrameLayout once both exist.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of item_book_full_leaderboard_tag.xml.
 */
public final class ItemBookFullLeaderboardTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Both indicatorView and titleView (898) are KmStateButtons; a view under either id of another
   * class fails the assignment.
   */
  @NonNull
  public final KmStateButton indicatorView;

  @NonNull
  public final KmStateButton titleView;

  /**
   * Stores the views unchecked; bind guarantees both were found.
   */
  public ItemBookFullLeaderboardTagBinding(@NonNull FrameLayout rootView,
      @NonNull KmStateButton indicatorView, @NonNull KmStateButton titleView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookFullLeaderboardTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemBookFullLeaderboardTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, attached below
    // only on request.
    View root = inflater.inflate(R.layout.item_book_full_leaderboard_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookFullLeaderboardTagBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.indicator_view;
      KmStateButton indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Only reached when indicator_view exists, so a layout missing both reports indicator_view.
      id = R.id.title_view;
      KmStateButton titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ItemBookFullLeaderboardTagBinding((FrameLayout) rootView, indicatorView,
          titleView);
    }
    // The message ends in the missing id's full resource name, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
