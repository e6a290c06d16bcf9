package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;
import com.brirarix.theme.cards.CornerImageView;

/**
 * Holds the views of ad_page.xml.
 */
public final class AdPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final TextView adAppInfo;

  @NonNull
  public final View adAppInfoBg;

  @NonNull
  public final View adBg;

  @NonNull
  public final AppCompatImageView adClose;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final FrameLayout adContentParent;

  @NonNull
  public final FrameLayout adContentTop;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final FrameLayout adImageParent;

  @NonNull
  public final FrameLayout adImageVideoParent;

  @NonNull
  public final AppCompatImageView adLogo;

  @NonNull
  public final View adMisTouchArea;

  @NonNull
  public final ConstraintLayout adSdkVgChild;

  @NonNull
  public final FrameLayout adSdkVgParent;

  @NonNull
  public final FrameLayout adShakeParent;

  @NonNull
  public final TextView adSource;

  @NonNull
  public final CornerImageView adSourceLogo;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout adVideoParent;

  @NonNull
  public final KmStateButton adWorldLink;

  @NonNull
  public final View divider;

  public AdPageBinding(@NonNull FrameLayout rootView, @NonNull TextView adAction, @NonNull TextView adAppInfo, @NonNull View adAppInfoBg, @NonNull View adBg, @NonNull AppCompatImageView adClose, @NonNull ConstraintLayout adContent, @NonNull FrameLayout adContentParent, @NonNull FrameLayout adContentTop, @NonNull AppCompatImageView adImage, @NonNull FrameLayout adImageParent, @NonNull FrameLayout adImageVideoParent, @NonNull AppCompatImageView adLogo, @NonNull View adMisTouchArea, @NonNull ConstraintLayout adSdkVgChild, @NonNull FrameLayout adSdkVgParent, @NonNull FrameLayout adShakeParent, @NonNull TextView adSource, @NonNull CornerImageView adSourceLogo, @NonNull TextView adTitle, @NonNull FrameLayout adVideoParent, @NonNull KmStateButton adWorldLink, @NonNull View divider) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adAppInfo = adAppInfo;
    this.adAppInfoBg = adAppInfoBg;
    this.adBg = adBg;
    this.adClose = adClose;
    this.adContent = adContent;
    this.adContentParent = adContentParent;
    this.adContentTop = adContentTop;
    this.adImage = adImage;
    this.adImageParent = adImageParent;
    this.adImageVideoParent = adImageVideoParent;
    this.adLogo = adLogo;
    this.adMisTouchArea = adMisTouchArea;
    this.adSdkVgChild = adSdkVgChild;
    this.adSdkVgParent = adSdkVgParent;
    this.adShakeParent = adShakeParent;
    this.adSource = adSource;
    this.adSourceLogo = adSourceLogo;
    this.adTitle = adTitle;
    this.adVideoParent = adVideoParent;
    this.adWorldLink = adWorldLink;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static AdPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_action;
      TextView adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.ad_app_info;
      TextView adAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (adAppInfo == null) {
        break missingId;
      }

      id = R.id.ad_app_info_bg;
      View adAppInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (adAppInfoBg == null) {
        break missingId;
      }

      id = R.id.ad_bg;
      View adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.ad_close;
      AppCompatImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_content;
      ConstraintLayout adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      // The root is the content parent too.
      FrameLayout adContentParent = (FrameLayout) rootView;

      id = R.id.ad_content_top;
      FrameLayout adContentTop = ViewBindings.findChildViewById(rootView, id);
      if (adContentTop == null) {
        break missingId;
      }

      id = R.id.ad_image;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_image_parent;
      FrameLayout adImageParent = ViewBindings.findChildViewById(rootView, id);
      if (adImageParent == null) {
        break missingId;
      }

      id = R.id.ad_image_video_parent;
      FrameLayout adImageVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (adImageVideoParent == null) {
        break missingId;
      }

      id = R.id.ad_logo;
      AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ad_mis_touch_area;
      View adMisTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (adMisTouchArea == null) {
        break missingId;
      }

      id = R.id.ad_sdk_vg_child;
      ConstraintLayout adSdkVgChild = ViewBindings.findChildViewById(rootView, id);
      if (adSdkVgChild == null) {
        break missingId;
      }

      id = R.id.ad_sdk_vg_parent;
      FrameLayout adSdkVgParent = ViewBindings.findChildViewById(rootView, id);
      if (adSdkVgParent == null) {
        break missingId;
      }

      id = R.id.ad_shake_parent;
      FrameLayout adShakeParent = ViewBindings.findChildViewById(rootView, id);
      if (adShakeParent == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = ViewBindings.findChildViewById(rootView, id);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_source_logo;
      CornerImageView adSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (adSourceLogo == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ad_video_parent;
      FrameLayout adVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (adVideoParent == null) {
        break missingId;
      }

      id = R.id.ad_world_link;
      KmStateButton adWorldLink = ViewBindings.findChildViewById(rootView, id);
      if (adWorldLink == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new AdPageBinding((FrameLayout) rootView, adAction, adAppInfo, adAppInfoBg, adBg, adClose, adContent, adContentParent, adContentTop, adImage, adImageParent, adImageVideoParent, adLogo, adMisTouchArea, adSdkVgChild, adSdkVgParent, adShakeParent, adSource, adSourceLogo, adTitle, adVideoParent, adWorldLink, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
