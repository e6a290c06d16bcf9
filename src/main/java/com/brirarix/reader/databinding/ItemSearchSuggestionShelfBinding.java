/*
 * Inflates or wraps the item_search_suggestion_shelf layout and keeps its LinearLayout root
 * together with a second LinearLayout, two TextViews and a CustomImageView. Both inflate overloads
 * end in bind. bind looks up content_view, desc_view, img_book_cover and title_view in that order
 * and builds the binding only if all four are found.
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

/**
 * Holds the views of item_search_suggestion_shelf.xml.
 */
public final class ItemSearchSuggestionShelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final CustomImageView imgBookCover;

  @NonNull
  public final TextView titleView;

  /**
   * Receives the root and content_view as two separate LinearLayout references; bind resolves
   * content_view by id under the root rather than reusing the root.
   */
  public ItemSearchSuggestionShelfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView descView,
      @NonNull CustomImageView imgBookCover, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.descView = descView;
    this.imgBookCover = imgBookCover;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, so its layout params come from parent when one is
    // given, yet it stays unattached unless the next step adds it.
    View root = inflater.inflate(R.layout.item_search_suggestion_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSearchSuggestionShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here fixes which id is named on failure: with desc_view and title_view
      // both missing, desc_view is reported because it comes earlier.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.img_book_cover;
      CustomImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast on rootView needs a LinearLayout root; contentView was already typed by its
      // lookup.
      return new ItemSearchSuggestionShelfBinding((LinearLayout) rootView, contentView, descView,
          imgBookCover, titleView);
    }
    // Builds the exception message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
