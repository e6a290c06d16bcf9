/*
 * Inflates or wraps the item_tts_detail_recommend layout and holds its LinearLayout root, a
 * CustomImageView and a TextView. The inflate overloads create the tree, attach it only on request
 * and pass it to bind. bind resolves cover_view and then title_view, throwing on the first that is
 * absent.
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
 * Holds the views of item_tts_detail_recommend.xml.
 */
public final class ItemTtsDetailRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns the three views with no checks; going through bind is what ensures that they exist.
   */
  public ItemTtsDetailRecommendBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView coverView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtsDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtsDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view manually means the value passed to bind is always the
    // layout root.
    View root = inflater.inflate(R.layout.item_tts_detail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemTtsDetailRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cover_view is checked before title_view, so if both are missing only cover_view is
      // reported.
      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; other root classes throw ClassCastException.
      return new ItemTtsDetailRecommendBinding((LinearLayout) rootView, coverView, titleView);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
