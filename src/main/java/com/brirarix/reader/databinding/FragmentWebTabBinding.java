/*
 * Binds the fragment_web_tab layout: a FrameLayout root holding a SmoothRefreshLayout, a WebView
 * and a plain View kept as maskBgView. inflate builds the tree and hands the root to bind. bind
 * finds refresh_layout, web_view and mask_bg_view in that order and throws a NullPointerException
 * naming the first one absent. Unlike the other views, rootLayout is not looked up; it is the root
 * itself, so rootView and rootLayout hold the same FrameLayout.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Holds the views of fragment_web_tab.xml.
 */
public final class FragmentWebTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SmoothRefreshLayout refreshLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View maskBgView;

  public FragmentWebTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull SmoothRefreshLayout refreshLayout, @NonNull WebView webView,
      @NonNull View maskBgView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
    this.maskBgView = maskBgView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's FrameLayout; the addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentWebTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast instead of by id because findChildViewById searches only below
      // rootView; a root of another type throws ClassCastException here, before any lookup runs.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.refresh_layout;
      SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.mask_bg_view;
      // Declared as View, so any widget type with this id is accepted.
      View maskBgView = ViewBindings.findChildViewById(rootView, id);
      if (maskBgView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout.
      return new FragmentWebTabBinding((FrameLayout) rootView, rootLayout, refreshLayout, webView,
          maskBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
