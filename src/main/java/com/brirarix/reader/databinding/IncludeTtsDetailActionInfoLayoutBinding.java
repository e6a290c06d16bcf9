/*
 * Binds the detail action layout: a LinearLayout root holding a chapter count text, a progress bar
 * with a seek-time label, a play image, and timer, catalog, previous, next, backward, forward,
 * speed, voice and more texts. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks each id up in a fixed order, throws on the first one it cannot
 * find, and otherwise builds a holder of final fields. The fields never change after construction,
 * and seekBar and progressBar refer to one view.
 */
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of include_tts_detail_action_info_layout.xml.
 */
public final class IncludeTtsDetailActionInfoLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the passed root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterCountView;

  /**
   * Holds the same view instance as seekBar, so anything set through one reference shows through
   * the other.
   */
  @NonNull
  public final SeekBar progressBar;

  /**
   * Filled by casting progressBar in bind, not by an id lookup; a progress_bar that is not an
   * AppCompatSeekBar throws ClassCastException there rather than the missing-id
   * NullPointerException.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView catalogView;

  @NonNull
  public final TextView prevView;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final TextView backwardView;

  @NonNull
  public final TextView forwardView;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final TextView voiceView;

  @NonNull
  public final TextView moreView;

  /**
   * Stores each view as given, with no null checks; bind is the path that ensures every argument
   * was actually found.
   */
  public IncludeTtsDetailActionInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chapterCountView, @NonNull SeekBar progressBar, @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvSeekTime, @NonNull ImageView playView, @NonNull TextView timerView, @NonNull TextView catalogView, @NonNull TextView prevView, @NonNull TextView nextView, @NonNull TextView backwardView, @NonNull TextView forwardView, @NonNull TextView speedView, @NonNull TextView voiceView, @NonNull TextView moreView) {
    this.rootView = rootView;
    this.chapterCountView = chapterCountView;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvSeekTime = tvSeekTime;
    this.playView = playView;
    this.timerView = timerView;
    this.catalogView = catalogView;
    this.prevView = prevView;
    this.nextView = nextView;
    this.backwardView = backwardView;
    this.forwardView = forwardView;
    this.speedView = speedView;
    this.voiceView = voiceView;
    this.moreView = moreView;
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

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static IncludeTtsDetailActionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it, so the returned view is always the layout root and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.include_tts_detail_action_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeTtsDetailActionInfoLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so after a break this holds the first view that
    // was not found.
    int id;
    // Any break skips the constructor call and falls through to the throw after the block;
    // reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order: if both chapter_count_view and more_view are absent, only
      // chapter_count_view is reported.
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

      // seekBar is the same bar as progressBar: playback moves it and the listener drags it.
      AppCompatSeekBar seekBar = (AppCompatSeekBar) progressBar;

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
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

      id = R.id.catalog_view;
      TextView catalogView = ViewBindings.findChildViewById(rootView, id);
      if (catalogView == null) {
        break missingId;
      }

      id = R.id.prev_view;
      TextView prevView = ViewBindings.findChildViewById(rootView, id);
      if (prevView == null) {
        break missingId;
      }

      id = R.id.next_view;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.backward_view;
      TextView backwardView = ViewBindings.findChildViewById(rootView, id);
      if (backwardView == null) {
        break missingId;
      }

      id = R.id.forward_view;
      TextView forwardView = ViewBindings.findChildViewById(rootView, id);
      if (forwardView == null) {
        break missingId;
      }

      id = R.id.speed_view;
      TextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.voice_view;
      TextView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new IncludeTtsDetailActionInfoLayoutBinding((LinearLayout) rootView, chapterCountView, progressBar, seekBar, tvSeekTime, playView, timerView, catalogView, prevView, nextView, backwardView, forwardView, speedView, voiceView, moreView);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "<package>:id/tv_seek_time" when tv_seek_time was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
