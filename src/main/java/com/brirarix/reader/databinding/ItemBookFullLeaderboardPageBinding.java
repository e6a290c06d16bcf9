/*
 * Binds a CardRelativeLayout list entry holding a cover image, title, two description texts, a hot
 * text, and a rank image plus rank number text into final fields. inflate creates the tree from
 * the layout resource and hands its root to bind. bind checks seven ids in order, throws naming
 * the first missing one, and casts the root only after all are found.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.theme.cards.CardRelativeLayout;

/**
 * Holds the views of item_book_full_leaderboard_page.xml.
 */
public final class ItemBookFullLeaderboardPageBinding implements ViewBinding {
  /**
   * The card root; bind casts the passed root to CardRelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final CardRelativeLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView descView;

  /**
   * Bound from desc_view_2, a separate id from desc_view, so the two are distinct views.
   */
  @NonNull
  public final TextView descView2;

  @NonNull
  public final TextView hotView;

  /**
   * Both rankImageView and rankNumberView (777) are required by bind, so the layout must contain
   * both even if one is hidden.
   */
  @NonNull
  public final AppCompatImageView rankImageView;

  @NonNull
  public final TextView rankNumberView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the seven children and root without checks; bind ensures they exist.
   */
  public ItemBookFullLeaderboardPageBinding(@NonNull CardRelativeLayout rootView,
      @NonNull CustomImageView coverView, @NonNull TextView descView, @NonNull TextView descView2,
      @NonNull TextView hotView, @NonNull AppCompatImageView rankImageView,
      @NonNull TextView rankNumberView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.descView = descView;
    this.descView2 = descView2;
    this.hotView = hotView;
    this.rankImageView = rankImageView;
    this.rankNumberView = rankNumberView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final CardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookFullLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemBookFullLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned unattached, with layout params from parent
    // when given.
    View root = inflater.inflate(R.layout.item_book_full_leaderboard_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookFullLeaderboardPageBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can name whichever id failed.
    int id;
    missingId: {
      // Lookups stop at the first null: a missing cover_view hides whether any later id is also
      // missing.
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // Looked up between desc_view and hot_view, so a layout lacking desc_view_2 and hot_view
      // reports desc_view_2.
      id = R.id.desc_view_2;
      TextView descView2 = ViewBindings.findChildViewById(rootView, id);
      if (descView2 == null) {
        break missingId;
      }

      id = R.id.hot_view;
      TextView hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      id = R.id.rank_image_view;
      AppCompatImageView rankImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.rank_number_view;
      TextView rankNumberView = ViewBindings.findChildViewById(rootView, id);
      if (rankNumberView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast happens only here; a root of another type throws ClassCastException after
      // all lookups succeed.
      return new ItemBookFullLeaderboardPageBinding((CardRelativeLayout) rootView, coverView,
          descView, descView2, hotView, rankImageView, rankNumberView, titleView);
    }
    // The message carries the "package:id/entry" name, for example ending in id/rank_number_view
    // when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
