/*
 * Wraps the item_classfity_header layout, holding its LinearLayout root, two FrameLayouts, a
 * FastFlowLayout and an ImageView. The inflate overloads create the tree and hand it to bind. bind
 * resolves the four children by id in a fixed order and throws naming the first one absent.
 * Otherwise it passes them all to the constructor, which only stores them.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arc.fast.view.FastFlowLayout;
import com.brirarix.bigger.R;

/**
 * Holds the views of item_classfity_header.xml.
 */
public final class ItemClassfityHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout expandLayout;

  @NonNull
  public final FastFlowLayout flowLayout;

  @NonNull
  public final FrameLayout flowParentLayout;

  @NonNull
  public final ImageView imageView;

  public ItemClassfityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expandLayout, @NonNull FastFlowLayout flowLayout,
      @NonNull FrameLayout flowParentLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.expandLayout = expandLayout;
    this.flowLayout = flowLayout;
    this.flowParentLayout = flowParentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassfityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassfityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classfity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemClassfityHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is expand_layout, flow_layout, flow_parent_layout, image_view. The first null
    // breaks out with id still set to that view's id, so a header missing only image_view reports
    // image_view after the three earlier lookups succeed.
    missingId: {
      id = R.id.expand_layout;
      FrameLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FastFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_parent_layout;
      FrameLayout flowParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemClassfityHeaderBinding((LinearLayout) rootView, expandLayout, flowLayout,
          flowParentLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
