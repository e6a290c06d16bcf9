/*
 * Binds R.layout.include_login_third_layout, a LinearLayout root with a single required child.
 * inflate creates the tree and calls bind, which resolves that one id before building the holder.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_login_third_layout.xml.
 */
public final class IncludeLoginThirdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child this binding exposes. bind fails if it is absent.
   */
  @NonNull
  public final LinearLayout thirdLoginLayout;

  public IncludeLoginThirdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout thirdLoginLayout) {
    this.rootView = rootView;
    this.thirdLoginLayout = thirdLoginLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginThirdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginThirdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.include_login_third_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeLoginThirdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup. If it misses, id still holds R.id.third_login_layout and the
      // message names it.
      id = R.id.third_login_layout;
      LinearLayout thirdLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginLayout == null) {
        break missingId;
      }

      // Reached only when the child was found. A root that is not a LinearLayout fails this cast.
      return new IncludeLoginThirdLayoutBinding((LinearLayout) rootView, thirdLoginLayout);
    }
    // The message carries the resource name of third_login_layout, because that is the only id
    // that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
