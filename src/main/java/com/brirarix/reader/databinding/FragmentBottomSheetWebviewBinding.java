/*
 * Binds R.layout.fragment_bottom_sheet_webview, a FrameLayout root with a FrameLayout container
 * and a plain mask view. inflate builds the tree and always calls bind. bind finds both children
 * by id and returns them, or throws a NullPointerException naming the first missing id.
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

/**
 * Holds the views of fragment_bottom_sheet_webview.xml.
 */
public final class FragmentBottomSheetWebviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Held as a plain View, so any view class under mask_bg_view is accepted.
   */
  @NonNull
  public final View maskBgView;

  public FragmentBottomSheetWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewContainer, @NonNull View maskBgView) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
    this.maskBgView = maskBgView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToParent true the root is
    // attached by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBottomSheetWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up first. If both views are missing, the message names
    // webview_container, since the block exits on the first failure.
    missingId: {
      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.mask_bg_view;
      View maskBgView = ViewBindings.findChildViewById(rootView, id);
      if (maskBgView == null) {
        break missingId;
      }

      // Runs only when both children were found. The root must be a FrameLayout or this cast
      // throws.
      return new FragmentBottomSheetWebviewBinding((FrameLayout) rootView, webviewContainer,
          maskBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
