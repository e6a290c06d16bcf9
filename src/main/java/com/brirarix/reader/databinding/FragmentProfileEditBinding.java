/*
 * Binds the twelve views of the fragment_profile_edit layout into one object. The inflate
 * overloads produce the root and hand it to bind, which looks up eleven child ids in a fixed
 * order. It builds the instance only if all of them are present; otherwise it throws with the name
 * of the first missing id. The instance keeps final references and exposes the LinearLayout root
 * through getRoot.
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
import com.brirarix.reader.view.image.CustomImageView;

/**
 * Holds the views of fragment_profile_edit.xml.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final CustomImageView avatarView;

  /**
   * The name, gender, birthday and sign rows each have a layout id and a separate TextView id;
   * both are bound, and bind checks the layout of each pair before its text view.
   */
  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final TextView signView;

  /**
   * Arguments are positional. Besides the root there are four LinearLayout and five TextView
   * parameters, so a swap between same-typed ones compiles and silently wires the wrong view; bind
   * passes them in this declared order.
   */
  public FragmentProfileEditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView saveView, @NonNull CustomImageView avatarView,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameView,
      @NonNull LinearLayout genderLayout, @NonNull TextView genderView,
      @NonNull LinearLayout birthdayLayout, @NonNull TextView birthdayView,
      @NonNull LinearLayout signLayout, @NonNull TextView signView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.saveView = saveView;
    this.avatarView = avatarView;
    this.nameLayout = nameLayout;
    this.nameView = nameView;
    this.genderLayout = genderLayout;
    this.genderView = genderView;
    this.birthdayLayout = birthdayLayout;
    this.birthdayView = birthdayView;
    this.signLayout = signLayout;
    this.signView = signView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; every bound child lives beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the value handed to bind; parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error path below can name the first view that was not
    // found.
    int id;
    missingId: {
      // The toolbar is searched first, so a tree lacking both the toolbar and later views reports
      // the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.save_view;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      CustomImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_view;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      TextView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.sign_view;
      TextView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the passed tree is not a LinearLayout.
      return new FragmentProfileEditBinding((LinearLayout) rootView, toolbar, saveView, avatarView,
          nameLayout, nameView, genderLayout, genderView, birthdayLayout, birthdayView, signLayout,
          signView);
    }
    // Converts the id to a package:id/entry name, for example ending in ":id/toolbar" in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
