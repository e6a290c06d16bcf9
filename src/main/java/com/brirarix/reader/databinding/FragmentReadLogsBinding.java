/*
 * Binds the five child views of fragment_read_logs together with its FrameLayout root. inflate
 * passes the new root to bind, which searches top_layout, toolbar, edit_view, recycler_view and
 * empty_view in that order. It builds the instance only when all five are found; otherwise it
 * throws naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the views of fragment_read_logs.xml.
 */
public final class FragmentReadLogsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView editView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * The root and the five children are stored as given; no check happens here, so only bind
   * guarantees non-null values.
   */
  public FragmentReadLogsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull Toolbar toolbar, @NonNull TextView editView, @NonNull RecyclerView recyclerView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.editView = editView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    // Returns the FrameLayout root, the view the caller installs; every bound child lives beneath
    // it.
    return rootView;
  }

  @NonNull
  public static FragmentReadLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind expects; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_read_logs, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentReadLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // top_layout is checked first; if it and recycler_view are both absent, the message names
      // top_layout.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.edit_view;
      TextView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentReadLogsBinding((FrameLayout) rootView, topLayout, toolbar, editView,
          recyclerView, emptyView);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
