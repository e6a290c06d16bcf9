/*
 * Binds the read_page_copyright layout: a ConstraintLayout root holding three CustomTextView
 * children. inflate creates the tree with parent used only for layout params, attaches it if asked
 * and delegates to bind. bind looks up tv_book_auth, tv_book_copyright and tv_book_name in that
 * order and throws on the first absent one, so any returned binding has all fields set.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;

/**
 * Holds the views of read_page_copyright.xml.
 */
public final class ReadPageCopyrightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvBookAuth;

  @NonNull
  public final CustomTextView tvBookCopyright;

  @NonNull
  public final CustomTextView tvBookName;

  /**
   * Accepts the views as given; the public constructor does not verify that they are children of
   * rootView.
   */
  public ReadPageCopyrightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvBookAuth, @NonNull CustomTextView tvBookCopyright,
      @NonNull CustomTextView tvBookName) {
    this.rootView = rootView;
    this.tvBookAuth = tvBookAuth;
    this.tvBookCopyright = tvBookCopyright;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPageCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPageCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.read_page_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ReadPageCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label lets any failed lookup skip the return and land at the shared throw below, with
      // id still naming the failed view.
      id = R.id.tv_book_auth;
      CustomTextView tvBookAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuth == null) {
        break missingId;
      }

      // The found view must be a CustomTextView; a plain TextView at this id would throw
      // ClassCastException on assignment.
      id = R.id.tv_book_copyright;
      CustomTextView tvBookCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCopyright == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      CustomTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root.
      return new ReadPageCopyrightBinding((ConstraintLayout) rootView, tvBookAuth, tvBookCopyright,
          tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
