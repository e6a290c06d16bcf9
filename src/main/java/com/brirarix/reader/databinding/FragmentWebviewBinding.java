/*
 * Binds the fragment_webview layout: a LinearLayout root holding a toolbarLayout, a close image, a
 * title text, a ProgressBar, a FrameLayout webviewContainer, an EmptyView and a plain mask View.
 * inflate builds the tree and passes its root to bind, which fetches the seven children by id in
 * field order. Binding succeeds only when all seven are found; the first missing one ends it with
 * a NullPointerException that names its resource id. There is no WebView field, and whatever is
 * later placed inside webviewContainer is not tracked by this binding.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.emptyview.EmptyView;

/**
 * Holds the views of fragment_webview.xml.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View maskBgView;

  /**
   * Eight views are stored as given with no checks; use bind to get instances whose views all come
   * from one tree.
   */
  public FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarLayout,
      @NonNull ImageView closeView, @NonNull TextView toolbarTitle,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webviewContainer,
      @NonNull EmptyView emptyView, @NonNull View maskBgView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.closeView = closeView;
    this.toolbarTitle = toolbarTitle;
    this.progressBar = progressBar;
    this.webviewContainer = webviewContainer;
    this.emptyView = emptyView;
    this.maskBgView = maskBgView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; a given parent only lends layout
    // params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so when a null breaks out of this block the throw names
    // that view, for example empty_view if the five before it were found but it was not.
    missingId: {
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The generic lookup result is cast on assignment, so a view with this id that is not an
      // EmptyView throws ClassCastException here.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mask_bg_view;
      // Typed as View, so any widget with this id is accepted.
      View maskBgView = ViewBindings.findChildViewById(rootView, id);
      if (maskBgView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentWebviewBinding((LinearLayout) rootView, toolbarLayout, closeView,
          toolbarTitle, progressBar, webviewContainer, emptyView, maskBgView);
    }
    // Resolves the id through the root's resources to a name such as package:id/mask_bg_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
