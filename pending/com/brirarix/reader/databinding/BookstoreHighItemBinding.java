package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.reader.view.image.CustomImageView;
import com.brirarix.reader.view.textview.CustomTextView;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CardLinearLayout;

/**
 * Holds references to the views of one bookstore item. Every field is final and assigned only in
 * the constructor, so a binding never switches to other views; build a new binding for a new root.
 */
public final class BookstoreHighItemBinding implements ViewBinding {
  @NonNull
  public final CardLinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomImageView cover;

  @NonNull
  public final KmStateButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView status;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final TextView title;

  public BookstoreHighItemBinding(@NonNull CardLinearLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull View separator,
      @NonNull CustomImageView cover, @NonNull KmStateButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView author, @NonNull TextView status,
      @NonNull CustomTextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.separator = separator;
    this.cover = cover;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.author = author;
    this.status = status;
    this.description = description;
    this.title = title;
  }

  /**
   * Returns the same CardLinearLayout given as rootView, typed as a plain View to satisfy
   * ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
