/*
 * Wraps the item_search_result_tag layout, exposing an ImageView, two TextViews and a RecyclerView
 * under a LinearLayout root. Callers either inflate, which creates the tree and binds it at once,
 * or call bind on a view they already hold. Both routes yield the same checked set of references.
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
 * Holds the views of item_search_result_tag.xml.
 */
public final class ItemSearchResultTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView seeAllView;

  @NonNull
  public final RecyclerView recyclerTag;

  /**
   * Every field is final and set only here, so a binding keeps pointing at the same view instances
   * for its whole life.
   */
  public ItemSearchResultTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagIcon,
      @NonNull TextView nameView, @NonNull TextView seeAllView, @NonNull RecyclerView recyclerTag) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.nameView = nameView;
    this.seeAllView = seeAllView;
    this.recyclerTag = recyclerTag;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the root pick up layout params suited to
    // that parent, even when it is never attached.
    View root = inflater.inflate(R.layout.item_search_result_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSearchResultTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.see_all_view;
      TextView seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      id = R.id.recycler_tag;
      RecyclerView recyclerTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSearchResultTagBinding((LinearLayout) rootView, ivTagIcon, nameView,
          seeAllView, recyclerTag);
    }
    // The message names the first absent id in the order iv_tag_icon, name_view, see_all_view,
    // recycler_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
