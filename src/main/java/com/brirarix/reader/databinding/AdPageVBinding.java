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

/**
 * Holds the views of ad_page_v.xml.
 */
public final class AdPageVBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final TextView adAppInfo;

  @NonNull
  public final View adBgPageBottom;

  @NonNull
  public final View adBgPageTop;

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
  public final TextView adTitle;

  @NonNull
  public final FrameLayout adVideoParent;

  @NonNull
  public final KmStateButton adWorldLink;

  public AdPageVBinding(@NonNull FrameLayout rootView, @NonNull TextView adAction, @NonNull TextView adAppInfo, @NonNull View adBgPageBottom, @NonNull View adBgPageTop, @NonNull AppCompatImageView adClose, @NonNull ConstraintLayout adContent, @NonNull FrameLayout adContentParent, @NonNull FrameLayout adContentTop, @NonNull AppCompatImageView adImage, @NonNull FrameLayout adImageParent, @NonNull FrameLayout adImageVideoParent, @NonNull AppCompatImageView adLogo, @NonNull View adMisTouchArea, @NonNull ConstraintLayout adSdkVgChild, @NonNull FrameLayout adSdkVgParent, @NonNull FrameLayout adShakeParent, @NonNull TextView adTitle, @NonNull FrameLayout adVideoParent, @NonNull KmStateButton adWorldLink) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adAppInfo = adAppInfo;
    this.adBgPageBottom = adBgPageBottom;
    this.adBgPageTop = adBgPageTop;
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
    this.adTitle = adTitle;
    this.adVideoParent = adVideoParent;
    this.adWorldLink = adWorldLink;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPageVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPageVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_page_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static AdPageVBinding bind(@NonNull View rootView) {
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

      id = R.id.ad_bg_page_bottom;
      View adBgPageBottom = ViewBindings.findChildViewById(rootView, id);
      if (adBgPageBottom == null) {
        break missingId;
      }

      id = R.id.ad_bg_page_top;
      View adBgPageTop = ViewBindings.findChildViewById(rootView, id);
      if (adBgPageTop == null) {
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

      return new AdPageVBinding((FrameLayout) rootView, adAction, adAppInfo, adBgPageBottom, adBgPageTop, adClose, adContent, adContentParent, adContentTop, adImage, adImageParent, adImageVideoParent, adLogo, adMisTouchArea, adSdkVgChild, adSdkVgParent, adShakeParent, adTitle, adVideoParent, adWorldLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
