/*
 * Binds a LinearLayout title bar with a back LinearLayout and one ReadGoldProgressLayout into
 * final fields. bind looks up ll_back and tv_message, then reuses the tv_message view as
 * awardView. The root is kept both as rootView and rootLayout.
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
import com.brirarix.reader.ui.tts.ReadGoldProgressLayout;

/**
 * Holds the views of include_tts_detail_title_bar_layout.xml.
 */
public final class IncludeTtsDetailTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The root view again, under the name its id root_layout gives it. */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Holds the same ReadGoldProgressLayout instance as awardView; there is no separate award view
   * in the lookup.
   */
  @NonNull
  public final ReadGoldProgressLayout tvMessage;

  @NonNull
  public final ReadGoldProgressLayout awardView;

  /**
   * awardView is its own argument, so other callers could pass a different view; bind passes
   * tvMessage for both.
   */
  public IncludeTtsDetailTitleBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull ReadGoldProgressLayout tvMessage, @NonNull ReadGoldProgressLayout awardView) {
    this.rootView = rootView;
    // Same object as rootView, so both fields always point to the root.
    this.rootLayout = rootView;
    this.llBack = llBack;
    this.tvMessage = tvMessage;
    this.awardView = awardView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTtsDetailTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTtsDetailTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, attached below only if asked.
    View root = inflater.inflate(R.layout.include_tts_detail_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeTtsDetailTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can name whichever id was not found.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // Only two ids are checked; awardView needs no lookup because it copies this reference.
      id = R.id.tv_message;
      ReadGoldProgressLayout tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The gold widget in the title bar shows the award progress too.
      ReadGoldProgressLayout awardView = tvMessage;

      // The root cast runs only after both children were found; another root type throws
      // ClassCastException.
      return new IncludeTtsDetailTitleBarLayoutBinding((LinearLayout) rootView, llBack, tvMessage, awardView);
    }
    // The message carries the full "package:id/entry" name, for example ending in id/tv_message
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
