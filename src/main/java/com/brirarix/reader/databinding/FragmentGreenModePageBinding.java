/*
 * Inflates or wraps the fragment_green_mode_page layout and keeps its LinearLayout root and five
 * descendants in final fields, including a SmoothRefreshLayout, a RecyclerView and an EmptyView.
 * Every inflate path ends in bind, which finds the children by id in a fixed order. It constructs
 * the holder only when all of them are present, and otherwise throws with the resource name of the
 * first one missing.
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
import com.brirarix.reader.view.emptyview.EmptyView;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Holds the views of fragment_green_mode_page.xml.
 */
public final class FragmentGreenModePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SmoothRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Assigns the views without checks; only bind verifies that each one was located.
   */
  public FragmentGreenModePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarLayout, @NonNull ImageView close,
      @NonNull SmoothRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.close = close;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreenModePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreenModePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater. The addView
    // below attaches it and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_green_mode_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentGreenModePageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block before the return, leaving id on the view that was
    // null. With close and empty_view both absent, the message names close because it is checked
    // first.
    missingId: {
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup searches the root's children and their subtrees, not the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new FragmentGreenModePageBinding((LinearLayout) rootView, toolbarLayout, close,
          refreshLayout, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
