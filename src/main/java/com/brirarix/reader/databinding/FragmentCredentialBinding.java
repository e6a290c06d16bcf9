/*
 * Inflates or wraps the fragment_credential layout and keeps its LinearLayout root and one
 * TextView in final fields. Both inflate overloads end in the three-argument form, which inflates
 * the layout, optionally attaches it and passes the root to bind. bind finds the text view by id
 * below the root and builds the holder, or throws naming the id it could not find.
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
 * Holds the views of fragment_credential.xml.
 */
public final class FragmentCredentialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNetworkart;

  public FragmentCredentialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNetworkart) {
    this.rootView = rootView;
    this.tvNetworkart = tvNetworkart;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout params. The explicit
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_networkart;
      TextView tvNetworkart = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentCredentialBinding((LinearLayout) rootView, tvNetworkart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
