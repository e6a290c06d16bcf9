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
  public final FrameLayout a;

  @NonNull
  public final SmoothRefreshLayout c;

  @NonNull
  public final WebView d;

  @NonNull
  public final View b;

  public FragmentWebTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout a,
      @NonNull SmoothRefreshLayout c, @NonNull WebView d, @NonNull View b) {
    this.rootView = rootView;
    this.a = a;
    this.c = c;
    this.d = d;
    this.b = b;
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
      FrameLayout a = (FrameLayout) rootView;

      id = R.id.refresh_layout;
      SmoothRefreshLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.mask_bg_view;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new FragmentWebTabBinding((FrameLayout) rootView, a, c, d, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
