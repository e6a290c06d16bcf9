/*
 * Gives typed access to the bottom_popup_frag_settings_page layout under a FrameLayout root. It
 * holds three titled RecyclerViews, a font-size row of down button, size text and up button, a
 * font-family button and an extra FrameLayout container. The inflate overloads create the tree and
 * pass its root to bind. bind resolves all twelve child IDs in a fixed order and constructs the
 * binding only when every one is present. The instance then just holds these references, and
 * getRoot returns the root FrameLayout.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.textview.CustomTextView;

public final class BottomPopupFragSettingsPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvThemeTitle;

  @NonNull
  public final CustomTextView tvTurnTitle;

  @NonNull
  public final CustomTextView tvLinespaceTitle;

  /**
   * rvThemeList, rvTurnList and rvLinespaceList share a type, as do all the CustomTextView fields,
   * so only the constructor's argument order keeps each view in its own field.
   */
  @NonNull
  public final RecyclerView rvThemeList;

  @NonNull
  public final RecyclerView rvTurnList;

  @NonNull
  public final RecyclerView rvLinespaceList;

  @NonNull
  public final CustomTextView tvFontSizeTitle;

  @NonNull
  public final CustomTextView btnFontSizeDown;

  @NonNull
  public final CustomTextView tvFontSize;

  @NonNull
  public final CustomTextView btnFontSizeUp;

  @NonNull
  public final CustomTextView btnFontFamily;

  /**
   * Shares the root's type but is found by the container_extra ID among the root's descendants, so
   * it is never the root itself.
   */
  @NonNull
  public final FrameLayout containerExtra;

  /**
   * Performs no lookups or checks; bind is the path that verifies each view exists.
   */
  public BottomPopupFragSettingsPageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView tvThemeTitle, @NonNull CustomTextView tvTurnTitle,
      @NonNull CustomTextView tvLinespaceTitle, @NonNull RecyclerView rvThemeList,
      @NonNull RecyclerView rvTurnList, @NonNull RecyclerView rvLinespaceList,
      @NonNull CustomTextView tvFontSizeTitle, @NonNull CustomTextView btnFontSizeDown,
      @NonNull CustomTextView tvFontSize, @NonNull CustomTextView btnFontSizeUp,
      @NonNull CustomTextView btnFontFamily, @NonNull FrameLayout containerExtra) {
    this.rootView = rootView;
    this.tvThemeTitle = tvThemeTitle;
    this.tvTurnTitle = tvTurnTitle;
    this.tvLinespaceTitle = tvLinespaceTitle;
    this.rvThemeList = rvThemeList;
    this.rvTurnList = rvTurnList;
    this.rvLinespaceList = rvLinespaceList;
    this.tvFontSizeTitle = tvFontSizeTitle;
    this.btnFontSizeDown = btnFontSizeDown;
    this.tvFontSize = tvFontSize;
    this.btnFontSizeUp = btnFontSizeUp;
    this.btnFontFamily = btnFontFamily;
    this.containerExtra = containerExtra;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are derived from one and nothing is attached.
   */
  @NonNull
  public static BottomPopupFragSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupFragSettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.bottom_popup_frag_settings_page, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static BottomPopupFragSettingsPageBinding bind(@NonNull View rootView) {
    // Updated before each of the twelve lookups, so it names the failing ID at the break.
    int id;
    missingId: {
      id = R.id.tv_theme_title;
      CustomTextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_title;
      CustomTextView tvTurnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnTitle == null) {
        break missingId;
      }

      id = R.id.tv_linespace_title;
      CustomTextView tvLinespaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinespaceTitle == null) {
        break missingId;
      }

      id = R.id.rv_theme_list;
      RecyclerView rvThemeList = ViewBindings.findChildViewById(rootView, id);
      if (rvThemeList == null) {
        break missingId;
      }

      id = R.id.rv_turn_list;
      RecyclerView rvTurnList = ViewBindings.findChildViewById(rootView, id);
      if (rvTurnList == null) {
        break missingId;
      }

      id = R.id.rv_linespace_list;
      RecyclerView rvLinespaceList = ViewBindings.findChildViewById(rootView, id);
      if (rvLinespaceList == null) {
        break missingId;
      }

      id = R.id.tv_font_size_title;
      CustomTextView tvFontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeTitle == null) {
        break missingId;
      }

      id = R.id.btn_font_size_down;
      CustomTextView btnFontSizeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSizeDown == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      CustomTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.btn_font_size_up;
      CustomTextView btnFontSizeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSizeUp == null) {
        break missingId;
      }

      id = R.id.btn_font_family;
      CustomTextView btnFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnFontFamily == null) {
        break missingId;
      }

      id = R.id.container_extra;
      FrameLayout containerExtra = ViewBindings.findChildViewById(rootView, id);
      if (containerExtra == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException after all
      // the lookups succeed.
      return new BottomPopupFragSettingsPageBinding((FrameLayout) rootView, tvThemeTitle,
          tvTurnTitle, tvLinespaceTitle, rvThemeList, rvTurnList, rvLinespaceList, tvFontSizeTitle,
          btnFontSizeDown, tvFontSize, btnFontSizeUp, btnFontFamily, containerExtra);
    }
    // Example: if the three titles and the theme list exist but rv_turn_list does not, id is
    // R.id.rv_turn_list here and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
