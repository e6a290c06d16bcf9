/*
 * Wraps the item_profile_read_log layout, holding a LinearLayout root with a cover image and a
 * title TextView. Both inflate overloads build the tree and call bind. bind resolves the two
 * children by id and, if one is missing, throws naming the first absent before any binding is
 * built.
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
 * Holds the views of item_profile_read_log.xml.
 */
public final class ItemProfileReadLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final TextView titleView;

  public ItemProfileReadLogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView imageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileReadLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileReadLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_profile_read_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemProfileReadLogBinding bind(@NonNull View rootView) {
    int id;
    // image_view is looked up before title_view. If only title_view is absent, id holds
    // R.id.title_view at the break and the message ends in id/title_view.
    missingId: {
      id = R.id.image_view;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileReadLogBinding((LinearLayout) rootView, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
