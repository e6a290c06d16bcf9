/*
 * Binds the reading progress widget: a FrameLayout root holding a ProgressBar, a tag image, and
 * two count text views, countView and countAnimationView. Every inflate routes through bind, which
 * resolves all four children once and stores them in final fields. A layout lacking any of them
 * throws at bind time with the missing id's name, so later code can use the fields without null
 * checks.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of widget_read_gold_progress.xml.
 */
public final class WidgetReadGoldProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView goldTagView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView countAnimationView;

  public WidgetReadGoldProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressView, @NonNull ImageView goldTagView,
      @NonNull TextView countView, @NonNull TextView countAnimationView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.goldTagView = goldTagView;
    this.countView = countView;
    this.countAnimationView = countAnimationView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReadGoldProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReadGoldProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the widget root rather than the
    // parent. Attaching happens only through addView below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_read_gold_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static WidgetReadGoldProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on break it still names the view that was not found.
    // Lookups stop at the first miss, in progress, tag, count, animation-count order.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.gold_tag_view;
      ImageView goldTagView = ViewBindings.findChildViewById(rootView, id);
      if (goldTagView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.count_animation_view;
      TextView countAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (countAnimationView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type fails this cast.
      return new WidgetReadGoldProgressBinding((FrameLayout) rootView, progressView, goldTagView,
          countView, countAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
