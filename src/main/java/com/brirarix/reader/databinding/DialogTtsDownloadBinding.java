/*
 * Gives typed access to the dialog_tts_download layout under a LinearLayout root. It holds a close
 * icon, a guide view, two KmStateButtons, a tips frame with its text, and dialog content and title
 * texts. inflate creates the tree and hands its root to bind. bind looks up eight child IDs in
 * order and throws NullPointerException naming the first one missing; otherwise it returns a
 * binding whose fields point into that one tree.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CornerFrameLayout;

public final class DialogTtsDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The root view again, as rootLayout. */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final View guideView;

  /**
   * openVideoButton and openVipButton share a type, so constructor order keeps them apart; they
   * are found by the open_video__view and open_vip_view IDs.
   */
  @NonNull
  public final KmStateButton openVideoButton;

  @NonNull
  public final KmStateButton openVipButton;

  @NonNull
  public final CornerFrameLayout tipsLayout;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView titleView;

  /**
   * Takes no separate rootLayout argument; the single rootView value fills both root fields, so
   * the two can never differ.
   */
  public DialogTtsDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeView, @NonNull View guideView,
      @NonNull KmStateButton openVideoButton, @NonNull KmStateButton openVipButton,
      @NonNull CornerFrameLayout tipsLayout, @NonNull TextView tipsView,
      @NonNull TextView tvDialogContent, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.closeView = closeView;
    this.guideView = guideView;
    this.openVideoButton = openVideoButton;
    this.openVipButton = openVipButton;
    this.tipsLayout = tipsLayout;
    this.tipsView = tipsView;
    this.tvDialogContent = tvDialogContent;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogTtsDownloadBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the error path can name it.
    int id;
    missingId: {
      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // This ID contains a double underscore and must match the layout's ID exactly, or the lookup
      // fails.
      id = R.id.open_video__view;
      KmStateButton openVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (openVideoButton == null) {
        break missingId;
      }

      id = R.id.open_vip_view;
      KmStateButton openVipButton = ViewBindings.findChildViewById(rootView, id);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      CornerFrameLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // Field names do not follow the IDs here: tvDialogContent and titleView come from
      // tv_dialog_content and tv_dialog_title, so search by ID when renaming.
      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and that same cast view becomes both rootView and
      // rootLayout.
      return new DialogTtsDownloadBinding((LinearLayout) rootView, closeView, guideView,
          openVideoButton, openVipButton, tipsLayout, tipsView, tvDialogContent, titleView);
    }
    // If only tv_dialog_title is absent, the seven earlier lookups pass and the message names
    // tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; attaching, when asked, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_tts_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
