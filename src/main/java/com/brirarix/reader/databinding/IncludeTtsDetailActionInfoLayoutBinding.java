package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_tts_detail_action_info_layout.xml.
 */
public final class IncludeTtsDetailActionInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterCountView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final TextView timerView;

  public IncludeTtsDetailActionInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterCountView, @NonNull SeekBar progressBar, @NonNull ImageView playView,
      @NonNull TextView timerView) {
    this.rootView = rootView;
    this.chapterCountView = chapterCountView;
    this.progressBar = progressBar;
    this.playView = playView;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTtsDetailActionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTtsDetailActionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_tts_detail_action_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeTtsDetailActionInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapter_count_view;
      TextView chapterCountView = ViewBindings.findChildViewById(rootView, id);
      if (chapterCountView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.play_view;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      return new IncludeTtsDetailActionInfoLayoutBinding((LinearLayout) rootView, chapterCountView,
          progressBar, playView, timerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
