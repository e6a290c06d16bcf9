/*
 * Inflates or wraps the fragment_full_leaderboard_page layout, whose root is a CornerLinearLayout,
 * and keeps that root and six descendants in final fields. Both inflate overloads end in bind,
 * which resolves the children by id in a fixed order. It constructs the holder only when all six
 * exist; the first one missing produces a NullPointerException naming its resource.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.recycler.PriorityRecyclerView;
import com.brirarix.reader.view.emptyview.EmptyView;
import com.brirarix.theme.cards.CornerLinearLayout;

/**
 * Holds the views of fragment_full_leaderboard_page.xml.
 */
public final class FragmentFullLeaderboardPageBinding implements ViewBinding {
  @NonNull
  public final CornerLinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerColumnPageView;

  @NonNull
  public final RecyclerView recyclerColumnTag;

  @NonNull
  public final PriorityRecyclerView tabLayout;

  @NonNull
  public final FrameLayout tabParentLayout;

  @NonNull
  public final TextView tipsView;

  /**
   * The constructor checks nothing and simply records the views, so holders built outside bind
   * carry no guarantee that the views came from this layout.
   */
  public FragmentFullLeaderboardPageBinding(@NonNull CornerLinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerColumnPageView,
      @NonNull RecyclerView recyclerColumnTag, @NonNull PriorityRecyclerView tabLayout,
      @NonNull FrameLayout tabParentLayout, @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerColumnPageView = recyclerColumnPageView;
    this.recyclerColumnTag = recyclerColumnTag;
    this.tabLayout = tabLayout;
    this.tabParentLayout = tabParentLayout;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public final CornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent. The
    // manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_leaderboard_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentFullLeaderboardPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup and left unchanged on a break, which is how the throw below
      // knows which view was absent. For example, a layout lacking recycler_column_tag reports
      // that id even if tips_view is missing too.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_column_page_view;
      RecyclerView recyclerColumnPageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColumnPageView == null) {
        break missingId;
      }

      id = R.id.recycler_column_tag;
      RecyclerView recyclerColumnTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColumnTag == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // tab_layout is bound as a MagicIndicator in FragmentFullLeaderboardBinding, but here the
      // view with that id must be a PriorityRecyclerView. The generic lookup result is assigned to
      // that type, and a mismatch throws ClassCastException.
      PriorityRecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_parent_layout;
      FrameLayout tabParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabParentLayout == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The root must be a CornerLinearLayout; the cast throws ClassCastException for any other
      // root type.
      return new FragmentFullLeaderboardPageBinding((CornerLinearLayout) rootView, emptyView,
          recyclerColumnPageView, recyclerColumnTag, tabLayout, tabParentLayout, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
