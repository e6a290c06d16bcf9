/*
 * Inflates or wraps the fragment_green_mode layout and keeps its LinearLayout root, a toolbar and
 * four text views in final fields. The inflate overloads route into bind, which fetches those five
 * children by id in a fixed order. It builds the holder only if none is missing; otherwise it
 * throws a NullPointerException carrying the missing child's resource name.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_green_mode.xml.
 */
public final class FragmentGreenModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final TextView doneView;

  public FragmentGreenModeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView stateView, @NonNull TextView descView, @NonNull TextView privacyView,
      @NonNull TextView doneView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.stateView = stateView;
    this.descView = descView;
    this.privacyView = privacyView;
    this.doneView = doneView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params without attaching it. The addView
    // below does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_green_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentGreenModeBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup in progress, so the first null result decides the id in the
    // error; once one lookup fails, the views checked after it are not examined.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.state_view;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.done_view;
      TextView doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead.
      return new FragmentGreenModeBinding((LinearLayout) rootView, toolbar, stateView, descView,
          privacyView, doneView);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
