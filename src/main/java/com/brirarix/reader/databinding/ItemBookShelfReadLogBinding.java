/*
 * Wraps the item_book_shelf_read_log layout, holding its LinearLayout root plus a selection tag, a
 * cover image, a title, a description and a KmStateButton. Callers either inflate, which builds
 * the view tree and then calls bind, or pass an existing tree straight to bind. Either way the
 * five children are resolved once and kept as final fields.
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
import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of item_book_shelf_read_log.xml.
 */
public final class ItemBookShelfReadLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View selectTagView;

  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final KmStateButton stateView;

  public ItemBookShelfReadLogBinding(@NonNull LinearLayout rootView, @NonNull View selectTagView,
      @NonNull CustomImageView imageView, @NonNull TextView titleView, @NonNull TextView descView,
      @NonNull KmStateButton stateView) {
    this.rootView = rootView;
    this.selectTagView = selectTagView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.descView = descView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookShelfReadLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookShelfReadLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The addView below does the
    // attaching after inflation, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_book_shelf_read_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemBookShelfReadLogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run select_tag_view, image_view, title_view, desc_view, state_view in that order and
    // stop at the first null. When several ids are absent, the message reports only the earliest
    // one in this order.
    missingId: {
      id = R.id.select_tag_view;
      View selectTagView = ViewBindings.findChildViewById(rootView, id);
      if (selectTagView == null) {
        break missingId;
      }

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

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.state_view;
      KmStateButton stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ItemBookShelfReadLogBinding((LinearLayout) rootView, selectTagView, imageView,
          titleView, descView, stateView);
    }
    // Turns the numeric id left by the break into its full resource name so the exception message
    // is readable. For example, the name ends in id/state_view when only the state button was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
