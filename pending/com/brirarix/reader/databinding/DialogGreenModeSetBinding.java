package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the title, content and container views of the green mode dialog. Fields are final and set
 * only by the constructor.
 */
public final class DialogGreenModeSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout container;

  public DialogGreenModeSetBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView titleView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleView = titleView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
