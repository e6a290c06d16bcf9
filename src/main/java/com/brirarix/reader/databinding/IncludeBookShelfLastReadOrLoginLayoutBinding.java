/*
 * Holds typed references to the views of the include_book_shelf_last_read_or_login_layout layout,
 * whose root is a CardConstraintLayout. Callers either inflate the layout through an inflate
 * overload, which hands the root to bind, or pass a root inflated elsewhere straight to bind. bind
 * looks up each required child id in a fixed order. It builds the binding only when all of them
 * are found, and otherwise throws a NullPointerException naming the first id it could not find.
 * The fields are final and set once by the constructor.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CardConstraintLayout;

public final class IncludeBookShelfLastReadOrLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final CardConstraintLayout rootView;

  @NonNull
  public final TextView bookDescView;

  @NonNull
  public final Group bookGroup;

  @NonNull
  public final TextView bookTitleView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final CustomImageView coverView;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final KmStateButton loginView;

  @NonNull
  public final KmStateButton readingView;

  public IncludeBookShelfLastReadOrLoginLayoutBinding(@NonNull CardConstraintLayout rootView,
      @NonNull TextView bookDescView, @NonNull Group bookGroup,
      @NonNull TextView bookTitleView, @NonNull AppCompatImageView closeView,
      @NonNull CustomImageView coverView, @NonNull Group loginGroup,
      @NonNull KmStateButton loginView, @NonNull KmStateButton readingView) {
    this.rootView = rootView;
    this.bookDescView = bookDescView;
    this.bookGroup = bookGroup;
    this.bookTitleView = bookTitleView;
    this.closeView = closeView;
    this.coverView = coverView;
    this.loginGroup = loginGroup;
    this.loginView = loginView;
    this.readingView = readingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBookShelfLastReadOrLoginLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and assigned before each lookup, so after a break
    // it still holds the id whose search just returned null.
    int id;
    missingId: {
      id = R.id.book_desc_view;
      TextView bookDescView = ViewBindings.findChildViewById(rootView, id);
      if (bookDescView == null) {
        break missingId;
      }

      id = R.id.book_group;
      Group bookGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookGroup == null) {
        break missingId;
      }

      id = R.id.book_title_view;
      TextView bookTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleView == null) {
        break missingId;
      }

      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.cover_view;
      CustomImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      // The layout must also contain login_title; if it is absent, bind fails the same way as for
      // any other required view.
      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_view;
      KmStateButton loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.reading_view;
      KmStateButton readingView = ViewBindings.findChildViewById(rootView, id);
      if (readingView == null) {
        break missingId;
      }

      // The cast assumes the root is a CardConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new IncludeBookShelfLastReadOrLoginLayoutBinding((CardConstraintLayout) rootView,
          bookDescView, bookGroup, bookTitleView, closeView, coverView, loginGroup, loginView,
          readingView);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so a missing cover_view gives a message ending in ":id/cover_view" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeBookShelfLastReadOrLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBookShelfLastReadOrLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with attach
    // would return parent instead of the layout root; passing parent still lets the inflater build
    // the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.include_book_shelf_last_read_or_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
