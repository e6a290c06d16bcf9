/*
 * Binds R.layout.include_self_wallet_layout: three TextViews under a LinearLayout root. inflate
 * creates the tree and delegates to bind, which resolves coin_amount_view, cash_amount_view and
 * withdraw_view in order and passes them to the constructor. The binding only exposes the views;
 * callers fill in text and handle clicks.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_self_wallet_layout.xml.
 */
public final class IncludeSelfWalletLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved first in bind, so its absence hides whether the other two ids exist.
   */
  @NonNull
  public final TextView coinAmountView;

  @NonNull
  public final TextView cashAmountView;

  /**
   * Typed as TextView like the two amount fields, so any view under this id must be a TextView or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView withdrawView;

  public IncludeSelfWalletLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinAmountView, @NonNull TextView cashAmountView,
      @NonNull TextView withdrawView) {
    this.rootView = rootView;
    this.coinAmountView = coinAmountView;
    this.cashAmountView = cashAmountView;
    this.withdrawView = withdrawView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelfWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelfWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.include_self_wallet_layout, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeSelfWalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. With only withdraw_view absent, both amount views resolve
      // and the error names withdraw_view.
      id = R.id.coin_amount_view;
      TextView coinAmountView = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountView == null) {
        break missingId;
      }

      id = R.id.cash_amount_view;
      TextView cashAmountView = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountView == null) {
        break missingId;
      }

      id = R.id.withdraw_view;
      TextView withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all three TextViews are found.
      return new IncludeSelfWalletLayoutBinding((LinearLayout) rootView, coinAmountView,
          cashAmountView, withdrawView);
    }
    // Reports the full resource name of the id that the failed lookup left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
