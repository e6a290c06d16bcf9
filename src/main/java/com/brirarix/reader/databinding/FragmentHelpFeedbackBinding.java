/*
 * Inflates or wraps the fragment_help_feedback layout and keeps its LinearLayout root and six
 * descendants in final fields: a header layout, a toolbar, two EditTexts and two TextViews. The
 * inflate overloads end in bind, which looks the children up by id in a fixed order. It builds the
 * holder only when each one is found, or throws naming the first missing id.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_help_feedback.xml.
 */
public final class FragmentHelpFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final EditText editPhoneView;

  @NonNull
  public final TextView submitView;

  /**
   * tvCount is declared first among the fields but is the last constructor argument, after
   * submitView. Callers must follow the parameter order, not the field order, or two TextViews get
   * swapped without any error.
   */
  public FragmentHelpFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull Toolbar toolbar, @NonNull EditText editTextView,
      @NonNull EditText editPhoneView, @NonNull TextView submitView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.editTextView = editTextView;
    this.editPhoneView = editPhoneView;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done by addView below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was null. tv_count
    // is checked last, so it is reported only when the other five were found.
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

      id = R.id.edit_text_view;
      EditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.edit_phone_view;
      EditText editPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and tvCount is passed last to match the
      // constructor's parameter order.
      return new FragmentHelpFeedbackBinding((LinearLayout) rootView, topLayout, toolbar,
          editTextView, editPhoneView, submitView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
