/*
 * Binds item_tts_sound_page, a FrameLayout root holding one KmStateButton. The two-argument
 * inflate and bind both look up title_view and throw a NullPointerException with its resource name
 * if it is absent. The other inflate overloads delegate to bind.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

public final class ItemTtsSoundPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up by R.id.title_view, the same id name other bindings here use; each lookup searches
   * only under its own root view.
   */
  @NonNull
  public final KmStateButton titleView;

  public ItemTtsSoundPageBinding(@NonNull FrameLayout rootView,
      @NonNull KmStateButton titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtsSoundPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Parent supplies layout params, but attachToRoot false leaves attaching to the caller.
    View rootView = inflater.inflate(R.layout.item_tts_sound_page, parent, false);
    int id;
    missingId: {
      id = R.id.title_view;
      KmStateButton titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another type throws ClassCastException.
      return new ItemTtsSoundPageBinding((FrameLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTtsSoundPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtsSoundPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView adds the root before binding, so the view is already in
    // parent when bind returns.
    View root = inflater.inflate(R.layout.item_tts_sound_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static ItemTtsSoundPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      KmStateButton titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemTtsSoundPageBinding((FrameLayout) rootView, titleView);
    }
    // With a single lookup, id here is always R.id.title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
