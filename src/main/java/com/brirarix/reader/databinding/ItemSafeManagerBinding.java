/*
 * Inflates or wraps the item_safe_manager layout and holds its root FrameLayout together with the
 * TextViews desc_view and title_view. inflate builds the view tree and passes it straight to bind,
 * which resolves each id in order. A missing view therefore surfaces as an exception at bind time
 * rather than as a null field later.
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

/**
 * Holds the views of item_safe_manager.xml.
 */
public final class ItemSafeManagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  public ItemSafeManagerBinding(@NonNull FrameLayout rootView, @NonNull TextView descView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps a single code path into bind, whether or
    // not the root gets attached.
    View root = inflater.inflate(R.layout.item_safe_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemSafeManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if desc_view and title_view are both absent,
      // the message names desc_view because it is checked first.
      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root class
      // fails here with ClassCastException.
      return new ItemSafeManagerBinding((FrameLayout) rootView, descView, titleView);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
