/*
 * Binds the item_search_suggestion layout: a LinearLayout root holding an AppCompatImageView, a
 * KmStateButton and a TextView. inflate creates the tree with the parent used only for layout
 * params, optionally attaches it, and delegates to bind. bind checks the three ids in order and
 * throws on the first absent one, so a returned binding has all fields non-null.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of item_search_suggestion.xml.
 */
public final class ItemSearchSuggestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tagIamge;

  @NonNull
  public final KmStateButton tagView;

  @NonNull
  public final TextView titleView;

  /**
   * Performs no lookups or checks; callers passing views directly must ensure they belong to the
   * same tree as rootView.
   */
  public ItemSearchSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tagIamge, @NonNull KmStateButton tagView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.tagIamge = tagIamge;
    this.tagView = tagView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so the inflater's return value is always the layout
    // root itself and never the parent.
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tag_iamge is checked first, so its absence is reported even when the other ids are missing
      // too.
      id = R.id.tag_iamge;
      AppCompatImageView tagIamge = ViewBindings.findChildViewById(rootView, id);
      if (tagIamge == null) {
        break missingId;
      }

      id = R.id.tag_view;
      // The view at tag_view must be a KmStateButton; a view of another class throws
      // ClassCastException on assignment.
      KmStateButton tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only here are all three lookups known to have succeeded.
      return new ItemSearchSuggestionBinding((LinearLayout) rootView, tagIamge, tagView, titleView);
    }
    // id holds whichever of the three lookups failed, because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
