/*
 * Inflates dialog_tts_chapter_list and binds its root LinearLayout, a close ImageView and a
 * RecyclerView. Both inflate overloads finish in bind. bind locates the two children in order and
 * returns the binding or throws NullPointerException naming the first missing id. Only references
 * are stored: no adapter or layout manager is set on the RecyclerView here, so a caller still has
 * to provide both.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of dialog_tts_chapter_list.xml.
 */
public final class DialogTtsChapterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Held as the androidx RecyclerView class. A view of another RecyclerView class under this id
   * would fail the typed assignment in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public DialogTtsChapterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtsChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtsChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false every time, so the root is returned rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_tts_chapter_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when the flag is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogTtsChapterListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the error path after the block can name the view
    // that caused the break.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DialogTtsChapterListBinding((LinearLayout) rootView, closeView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
