/*
 * Gives typed access to the bottom_popup_frag_page_controller_page layout: next- and
 * previous-chapter text views and a page seek bar under a LinearLayout root. inflate builds the
 * tree and hands it to bind. bind checks btn_next_chapter, btn_prev_chapter and seekbar_page in
 * that order before building the binding, and throws NullPointerException naming the first ID it
 * cannot find.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;

public final class BottomPopupFragPageControllerPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnNextChapter;

  @NonNull
  public final CustomTextView btnPrevChapter;

  @NonNull
  public final SeekBar seekbarPage;

  public BottomPopupFragPageControllerPageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnNextChapter, @NonNull CustomTextView btnPrevChapter,
      @NonNull SeekBar seekbarPage) {
    this.rootView = rootView;
    this.btnNextChapter = btnNextChapter;
    this.btnPrevChapter = btnPrevChapter;
    this.seekbarPage = seekbarPage;
  }

  /**
   * Both chapter views are CustomTextView, so swapping them in the constructor call would still
   * compile; the argument order, next and then previous, must match the fields.
   */
  @NonNull
  public static BottomPopupFragPageControllerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next_chapter;
      CustomTextView btnNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChapter == null) {
        break missingId;
      }

      id = R.id.btn_prev_chapter;
      CustomTextView btnPrevChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevChapter == null) {
        break missingId;
      }

      id = R.id.seekbar_page;
      SeekBar seekbarPage = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPage == null) {
        break missingId;
      }

      return new BottomPopupFragPageControllerPageBinding((LinearLayout) rootView, btnNextChapter,
          btnPrevChapter, seekbarPage);
    }
    // If all three views are absent, the message names btn_next_chapter, since lookups stop at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopupFragPageControllerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupFragPageControllerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value, so bind always receives it;
    // attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.bottom_popup_frag_page_controller_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
