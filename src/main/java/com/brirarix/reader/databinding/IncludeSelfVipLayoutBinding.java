/*
 * Binds R.layout.include_self_vip_layout: two LinearLayout sections and a TextView under a
 * FrameLayout root. inflate builds the tree and bind resolves no_vip_layout, vip_layout and
 * expiry_text in that order before calling the constructor. Which section shows is left to
 * callers.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_self_vip_layout.xml.
 */
public final class IncludeSelfVipLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so this layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Required by bind even when a caller only ever shows vipLayout.
   */
  @NonNull
  public final LinearLayout noVipLayout;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * Resolved last. Its absence is reported only if both sections were found.
   */
  @NonNull
  public final TextView expiryText;

  public IncludeSelfVipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noVipLayout, @NonNull LinearLayout vipLayout,
      @NonNull TextView expiryText) {
    this.rootView = rootView;
    this.noVipLayout = noVipLayout;
    this.vipLayout = vipLayout;
    this.expiryText = expiryText;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelfVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelfVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout root is returned for bind.
    View root = inflater.inflate(R.layout.include_self_vip_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSelfVipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no_vip_layout is missing, the error names it and neither vip_layout nor expiry_text is
      // looked up.
      id = R.id.no_vip_layout;
      LinearLayout noVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVipLayout == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      // The cast on the root runs only after all three children resolve.
      return new IncludeSelfVipLayoutBinding((FrameLayout) rootView, noVipLayout, vipLayout,
          expiryText);
    }
    // Names the failed id by its full resource name, for example ending in :id/expiry_text when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
