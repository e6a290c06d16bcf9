/*
 * Wraps the item_preference_guide_classify layout, a CardFrameLayout root holding a KmStateButton
 * and a title TextView. The inflate overloads create the tree and pass it to bind. bind resolves
 * both children by id and constructs the binding only when both are present.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CardFrameLayout;

/**
 * Holds the views of item_preference_guide_classify.xml.
 */
public final class ItemPreferenceGuideClassifyBinding implements ViewBinding {
  @NonNull
  public final CardFrameLayout rootView;

  @NonNull
  public final KmStateButton statsuView;

  @NonNull
  public final TextView titleView;

  public ItemPreferenceGuideClassifyBinding(@NonNull CardFrameLayout rootView,
      @NonNull KmStateButton statsuView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.statsuView = statsuView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final CardFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceGuideClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceGuideClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. addView below attaches when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_preference_guide_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemPreferenceGuideClassifyBinding bind(@NonNull View rootView) {
    int id;
    // statsu_view is searched first and title_view second. When both are absent only statsu_view
    // is reported, since the break skips the second lookup.
    missingId: {
      id = R.id.statsu_view;
      KmStateButton statsuView = ViewBindings.findChildViewById(rootView, id);
      if (statsuView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardFrameLayout.
      return new ItemPreferenceGuideClassifyBinding((CardFrameLayout) rootView, statsuView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
