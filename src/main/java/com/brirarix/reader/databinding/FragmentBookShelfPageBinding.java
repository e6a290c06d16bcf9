/*
 * Gives typed access to the fragment_book_shelf_page layout under a FrameLayout root. It holds a
 * title, an included login layout wrapped in its own binding, an action button, three text views,
 * a read-log frame, an empty-state view, a corner frame, a RecyclerView and an edit frame. The
 * single inflate overload creates the tree and passes its root to bind. bind looks up eleven IDs
 * in order and builds the binding only when all of them exist. The included layout is bound by
 * IncludeBookShelfLastReadOrLoginLayoutBinding.bind as soon as its view is found, so the nested
 * binding exists before the later lookups run.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CornerFrameLayout;

public final class FragmentBookShelfPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the nested binding built from the view with the included_login_layout ID, not the view
   * itself.
   */
  @NonNull
  public final IncludeBookShelfLastReadOrLoginLayoutBinding includedLoginLayout;

  @NonNull
  public final KmStateButton actionButton;

  /**
   * textOne, textTwo and textThree share a type, as do readLogLayout and editLayout, so only
   * constructor order keeps them apart.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final FrameLayout readLogLayout;

  @NonNull
  public final EmptyView emptyStateView;

  @NonNull
  public final CornerFrameLayout cornerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final TextView textThree;

  public FragmentBookShelfPageBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull IncludeBookShelfLastReadOrLoginLayoutBinding includedLoginLayout,
      @NonNull KmStateButton actionButton, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull FrameLayout readLogLayout, @NonNull EmptyView emptyStateView,
      @NonNull CornerFrameLayout cornerLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout editLayout, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.includedLoginLayout = includedLoginLayout;
    this.actionButton = actionButton;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.readLogLayout = readLogLayout;
    this.emptyStateView = emptyStateView;
    this.cornerLayout = cornerLayout;
    this.recyclerView = recyclerView;
    this.editLayout = editLayout;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Callers must pass the parent and the flag explicitly here; a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentBookShelfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result, so bind receives it.
    View root = inflater.inflate(R.layout.fragment_book_shelf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBookShelfPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a break leaves the one that failed.
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.included_login_layout;
      // Typed only as View because it is handed straight to the nested binding's bind.
      View includedLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLoginLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it is called even when a later ID turns out missing
      // and the whole bind throws.
      IncludeBookShelfLastReadOrLoginLayoutBinding includedLoginLayoutBinding =
          IncludeBookShelfLastReadOrLoginLayoutBinding.bind(includedLoginLayout);

      id = R.id.action_button;
      KmStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.read_log_layout;
      FrameLayout readLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLogLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.corner_layout;
      CornerFrameLayout cornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another type throws ClassCastException.
      return new FragmentBookShelfPageBinding((FrameLayout) rootView, titleView,
          includedLoginLayoutBinding, actionButton, textOne, textTwo, readLogLayout,
          emptyStateView, cornerLayout, recyclerView, editLayout, textThree);
    }
    // If only text_three is absent, the nested bind has already run and all other lookups pass,
    // and the message names text_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
