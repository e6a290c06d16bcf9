/*
 * Binds the item_search_result layout, a LinearLayout root holding an image view, three TextViews
 * and two KmStateButton instances. The overload with parent inflates detached, attaches only on
 * request and then hands the root to bind. The one-argument overload does the same with no parent.
 * bind resolves the six ids in a fixed order and stops at the first absent one.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of item_search_result.xml.
 */
public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final KmStateButton tagView1;

  @NonNull
  public final KmStateButton tagView2;

  /**
   * Takes the views as given and performs no null or type checks; the NonNull annotations only
   * declare what callers must pass.
   */
  public ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView coverView,
      @NonNull TextView titleView, @NonNull TextView descView, @NonNull TextView authorView,
      @NonNull KmStateButton tagView1, @NonNull KmStateButton tagView2) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.titleView = titleView;
    this.descView = descView;
    this.authorView = authorView;
    this.tagView1 = tagView1;
    this.tagView2 = tagView2;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      // findChildViewById is generic in its return type, so the declared type of the local sets
      // the expected class; a view of another class at that id throws ClassCastException on
      // assignment.
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      // Both tag buttons are required, so the binding fails if only one is present; when both are
      // missing, tag_view_1 is the one reported.
      id = R.id.tag_view_1;
      KmStateButton tagView1 = ViewBindings.findChildViewById(rootView, id);
      if (tagView1 == null) {
        break missingId;
      }

      id = R.id.tag_view_2;
      KmStateButton tagView2 = ViewBindings.findChildViewById(rootView, id);
      if (tagView2 == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ItemSearchResultBinding((LinearLayout) rootView, coverView, titleView, descView,
          authorView, tagView1, tagView2);
    }
    // Here id is the last value assigned. For example, if author_view is absent, id equals
    // R.id.author_view and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
