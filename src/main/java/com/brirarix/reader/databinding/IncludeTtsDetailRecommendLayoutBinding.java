/*
 * Binds a LinearLayout layout holding back and refresh LinearLayouts, a RecyclerView and an
 * EmptyView into final fields. inflate creates the tree and hands its root to bind, which checks
 * four ids in order and throws on the first one it cannot find.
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
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the views of include_tts_detail_recommend_layout.xml.
 */
public final class IncludeTtsDetailRecommendLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Stores the views without checks; bind guarantees each was found before calling this.
   */
  public IncludeTtsDetailRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llRefresh,
      @NonNull RecyclerView rvRecommend, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llRefresh = llRefresh;
    this.rvRecommend = rvRecommend;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTtsDetailRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static IncludeTtsDetailRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back unattached, with layout params taken from
    // parent when parent is given.
    View root = inflater.inflate(R.layout.include_tts_detail_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeTtsDetailRecommendLayoutBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // Checked last, so a layout missing both rv_recommend and empty_view reports rv_recommend.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast only when all four children exist; a root that is not a LinearLayout
      // throws ClassCastException.
      return new IncludeTtsDetailRecommendLayoutBinding((LinearLayout) rootView, llBack, llRefresh,
          rvRecommend, emptyView);
    }
    // The message carries the full resource name of the missing id, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
