/*
 * Gives typed access to the fragment_home_tab_host layout under a LinearLayout root. The inflate
 * overloads create the tree and pass it to bind. bind finds fragment_container, tab_host_content
 * and tab_host_layout in that order and wraps tab_host_content in an IncludeHomeTabhostBinding. It
 * builds the binding only if all three views exist.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds two frames around an included tab host binding. frameOne and tabHostLayout share a type,
 * so their constructor order is the only thing telling them apart.
 */
public final class FragmentHomeTabHostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the fragment_container ID, not by a name matching the field.
   */
  @NonNull
  public final FrameLayout frameOne;

  /**
   * Holds the nested binding built from the tab_host_content view, not the view itself.
   */
  @NonNull
  public final IncludeHomeTabhostBinding tabHostContent;

  @NonNull
  public final FrameLayout tabHostLayout;

  public FragmentHomeTabHostBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameOne, @NonNull IncludeHomeTabhostBinding tabHostContent,
      @NonNull FrameLayout tabHostLayout) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.tabHostContent = tabHostContent;
    this.tabHostLayout = tabHostLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabHostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no parent LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result, which bind needs; a true flag then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tab_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child fragment frame, the tab host include and the frame around it, or throws
   * NullPointerException naming the missing ID. The root must be a LinearLayout.
   */
  @NonNull
  public static FragmentHomeTabHostBinding bind(@NonNull View rootView) {
    // Each lookup sets this first, so after a break it names the missing ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.tab_host_content;
      View tabHostContent = ViewBindings.findChildViewById(rootView, id);
      if (tabHostContent == null) {
        break missingId;
      }
      // The nested bind runs before tab_host_layout is checked, so it is called even if that last
      // lookup then fails.
      IncludeHomeTabhostBinding tabHostContentBinding = IncludeHomeTabhostBinding.bind(tabHostContent);

      id = R.id.tab_host_layout;
      FrameLayout tabHostLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabHostLayout == null) {
        break missingId;
      }

      return new FragmentHomeTabHostBinding((LinearLayout) rootView, frameOne,
          tabHostContentBinding, tabHostLayout);
    }
    // If only tab_host_layout is missing, the message names it, after the nested binding has
    // already been made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
