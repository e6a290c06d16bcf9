/*
 * Wraps the bookstore_high_item layout so callers reach its views through typed final fields
 * instead of repeated lookups. Each inflate overload creates the view tree and hands its root to
 * bind. bind looks up nine child IDs in a fixed order and builds the binding only if all of them
 * are present. The root itself is never looked up: bind casts it to CardLinearLayout and stores it
 * as cardRoot, which getRoot returns. An instance only holds these references and keeps no other
 * state.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.reader.view.textview.CustomTextView;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CardLinearLayout;

public final class BookstoreHighItemBinding implements ViewBinding {
  @NonNull
  public final CardLinearLayout cardRoot;

  @NonNull
  public final RelativeLayout bookSingleLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomImageView imgBookCover;

  @NonNull
  public final KmStateButton moreView;

  /**
   * If a view with the recycler_view ID exists but is not a RecyclerView, the assignment in bind
   * fails with ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtBookName;

  @NonNull
  public final TextView txtRatingNum;

  @NonNull
  public final CustomTextView txtBookDesc;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views as given without any lookups or checks; bind is the path that verifies each
   * view exists before calling this.
   */
  public BookstoreHighItemBinding(@NonNull CardLinearLayout cardRoot,
      @NonNull RelativeLayout bookSingleLayout, @NonNull View separator,
      @NonNull CustomImageView imgBookCover, @NonNull KmStateButton moreView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtBookName, @NonNull TextView txtRatingNum,
      @NonNull CustomTextView txtBookDesc, @NonNull TextView titleView) {
    this.cardRoot = cardRoot;
    this.bookSingleLayout = bookSingleLayout;
    this.separator = separator;
    this.imgBookCover = imgBookCover;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.txtBookName = txtBookName;
    this.txtRatingNum = txtRatingNum;
    this.txtBookDesc = txtBookDesc;
    this.titleView = titleView;
  }

  /**
   * Returns the same CardLinearLayout given as cardRoot, typed as a plain View to satisfy
   * ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return cardRoot;
  }

  @NonNull
  public static BookstoreHighItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent and is not attached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookstoreHighItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it;
    // attachToRoot false makes inflate return the layout root rather than the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.bookstore_high_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under cardRoot or throws NullPointerException naming the missing id. */
  @NonNull
  public static BookstoreHighItemBinding bind(@NonNull View cardRoot) {
    // id is set before every lookup, so after a break it holds the ID that failed.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; reaching the
    // return means every ID was found.
    missingId: {
      id = R.id.book_single_layout;
      RelativeLayout bookSingleLayout = ViewBindings.findChildViewById(cardRoot, id);
      if (bookSingleLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(cardRoot, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.img_book_cover;
      CustomImageView imgBookCover = ViewBindings.findChildViewById(cardRoot, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.more_view;
      KmStateButton moreView = ViewBindings.findChildViewById(cardRoot, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(cardRoot, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_book_name;
      TextView txtBookName = ViewBindings.findChildViewById(cardRoot, id);
      if (txtBookName == null) {
        break missingId;
      }

      id = R.id.txt_rating_num;
      TextView txtRatingNum = ViewBindings.findChildViewById(cardRoot, id);
      if (txtRatingNum == null) {
        break missingId;
      }

      id = R.id.txt_book_desc;
      CustomTextView txtBookDesc = ViewBindings.findChildViewById(cardRoot, id);
      if (txtBookDesc == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(cardRoot, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CardLinearLayout, and
      // it runs only after all children are found.
      return new BookstoreHighItemBinding((CardLinearLayout) cardRoot, bookSingleLayout, separator,
          imgBookCover, moreView, recyclerView, txtBookName, txtRatingNum, txtBookDesc, titleView);
    }
    // Example: if book_single_layout is found but separator is not, id is R.id.separator here and
    // the message ends with its full resource name, in package:id/separator form. Only the first
    // missing ID in lookup order is reported.
    String missingId = cardRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
