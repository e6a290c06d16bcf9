/*
 * Connects the views of R.layout.fragment_bind_phone_change to typed final fields. inflate builds
 * the view tree and always hands its root to bind. bind finds each required child by id and passes
 * them all to the constructor. The nested login section is bound by calling
 * IncludePhoneLoginLayoutBinding.bind on the view found under R.id.landing_login_layout. Binding
 * either returns a fully filled object or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_bind_phone_change.xml.
 */
public final class FragmentBindPhoneChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IncludePhoneLoginLayoutBinding landingLoginLayout;

  public FragmentBindPhoneChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull Toolbar toolbar,
      @NonNull IncludePhoneLoginLayoutBinding landingLoginLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.landingLoginLayout = landingLoginLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bind_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentBindPhoneChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the last id tried, so the message names the first missing view in lookup order. For example,
    // if top_layout is found but toolbar is not, the toolbar id is reported and
    // landing_login_layout is never searched.
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.landing_login_layout;
      View landingLoginLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (landingLoginLayoutView == null) {
        break missingId;
      }
      // The included layout's own bind runs only after its root view was found here, so a missing
      // include is reported by this class rather than inside the nested binding.
      IncludePhoneLoginLayoutBinding landingLoginLayout = IncludePhoneLoginLayoutBinding.bind(landingLoginLayoutView);

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException after all children were found.
      return new FragmentBindPhoneChangeBinding((LinearLayout) rootView, topLayout, toolbar,
          landingLoginLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
