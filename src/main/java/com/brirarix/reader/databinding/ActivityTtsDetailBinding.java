/*
 * Gives typed access to the four sections of the tts detail layout, each wrapped in its own
 * include binding, under a LinearLayout root. inflate creates the view tree and passes it to bind,
 * or a caller binds an already inflated root directly. bind finds each section's root view, hands
 * it to that section's own binding, and stores the four results together.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of activity_tts_detail.xml.
 */
public final class ActivityTtsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeTtsDetailTitleBarLayoutBinding titleBarLayout;

  @NonNull
  public final IncludeTtsDetailHeaderBookInfoLayoutBinding headerBookInfoLayout;

  @NonNull
  public final IncludeTtsDetailActionInfoLayoutBinding actionInfoLayout;

  @NonNull
  public final IncludeTtsDetailRecommendLayoutBinding recommendLayout;

  public ActivityTtsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTtsDetailTitleBarLayoutBinding titleBarLayout,
      @NonNull IncludeTtsDetailHeaderBookInfoLayoutBinding headerBookInfoLayout,
      @NonNull IncludeTtsDetailActionInfoLayoutBinding actionInfoLayout,
      @NonNull IncludeTtsDetailRecommendLayoutBinding recommendLayout) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.headerBookInfoLayout = headerBookInfoLayout;
    this.actionInfoLayout = actionInfoLayout;
    this.recommendLayout = recommendLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still lets the inflater build layout params
    // for the root, and addView below attaches only when asked, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ActivityTtsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id holding the first missing section for
    // the message below.
    missingId: {
      id = R.id.title_bar_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match in child order.
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      id = R.id.header_book_info_layout;
      View headerBookInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerBookInfoLayout == null) {
        break missingId;
      }
      id = R.id.action_info_layout;
      View actionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionInfoLayout == null) {
        break missingId;
      }
      id = R.id.recommend_layout;
      View recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }
      // Each section root found above is passed to its own include binding's bind. rootView must
      // be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTtsDetailBinding((LinearLayout) rootView,
          IncludeTtsDetailTitleBarLayoutBinding.bind(titleBarLayout),
          IncludeTtsDetailHeaderBookInfoLayoutBinding.bind(headerBookInfoLayout),
          IncludeTtsDetailActionInfoLayoutBinding.bind(actionInfoLayout),
          IncludeTtsDetailRecommendLayoutBinding.bind(recommendLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
