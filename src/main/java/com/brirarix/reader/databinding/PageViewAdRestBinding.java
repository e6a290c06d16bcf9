/*
 * Binds page_view_ad_rest, a FrameLayout root holding three FrameLayouts and a TextView. Every
 * inflate overload ends in bind. bind resolves first_frame, second_frame, ad_reward and
 * third_frame in that order and throws a NullPointerException naming the first one that is not
 * found.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

public final class PageViewAdRestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Declared between secondFrame and thirdFrame, matching the order of the constructor parameters
   * and of the lookups in bind.
   */
  @NonNull
  public final TextView adReward;

  @NonNull
  public final FrameLayout thirdFrame;

  public PageViewAdRestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull TextView adReward,
      @NonNull FrameLayout thirdFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.adReward = adReward;
    this.thirdFrame = thirdFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewAdRestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewAdRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.page_view_ad_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static PageViewAdRestBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so the failure path can name the view that broke out.
    int id;
    missingId: {
      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.ad_reward;
      TextView adReward = ViewBindings.findChildViewById(rootView, id);
      if (adReward == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      // All four children were found; the cast needs the layout root to be a FrameLayout.
      return new PageViewAdRestBinding((FrameLayout) rootView, firstFrame, secondFrame, adReward,
          thirdFrame);
    }
    // Example: with second_frame absent, first_frame is found, id is R.id.second_frame at the
    // break, and ad_reward and third_frame are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
