/*
 * Binds R.layout.include_self_read_log_layout: a LinearLayout, a TextView and a RecyclerView under
 * a LinearLayout root. inflate creates the tree and delegates to bind, which resolves the three
 * children in declaration order and passes them to the constructor. Callers set up the list and
 * any click handling.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_self_read_log_layout.xml.
 */
public final class IncludeSelfReadLogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First lookup in bind, so a missing more_view is reported before the other two are tried.
   */
  @NonNull
  public final LinearLayout moreView;

  /**
   * Bound as a TextView, so a view with this id of another type throws ClassCastException during
   * bind.
   */
  @NonNull
  public final TextView viewAll;

  /**
   * The binding gives this list no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public IncludeSelfReadLogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreView, @NonNull TextView viewAll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.viewAll = viewAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelfReadLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelfReadLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, which bind expects, is returned.
    View root = inflater.inflate(R.layout.include_self_read_log_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSelfReadLogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is more_view, view_all, recycler_view. If only recycler_view is missing, the first
      // two succeed and the message names recycler_view.
      id = R.id.more_view;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast on the root runs only after all three children resolve.
      return new IncludeSelfReadLogLayoutBinding((LinearLayout) rootView, moreView, viewAll,
          recyclerView);
    }
    // Reports the full resource name of the id left in id by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
