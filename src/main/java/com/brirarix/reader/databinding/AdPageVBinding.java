/*
 * Twenty final view references, assigned once by the constructor in field order, with no null
 * checks despite the @NonNull hints.
 */
package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of the ad_page_v layout (vertical reader ad page); getRoot returns the outer FrameLayout.
 */
public final class AdPageVBinding implements ViewBinding {

    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView adAction;
    @NonNull public final TextView adAppInfo;
    /**
     * Where AdPageBinding has adBg and adAppInfoBg, this binding has separate bottom and top page
     * background views, both plain View.
     */
    @NonNull public final View adBgPageBottom;
    @NonNull public final View adBgPageTop;
    @NonNull public final AppCompatImageView adClose;
    @NonNull public final ConstraintLayout adContent;
    /**
     * One of eight FrameLayout fields, together with rootView, adContentTop, adImageParent,
     * adImageVideoParent, adSdkVgParent, adShakeParent and adVideoParent; swapping them in a
     * constructor call still compiles.
     */
    @NonNull public final FrameLayout adContentParent;
    @NonNull public final FrameLayout adContentTop;
    @NonNull public final AppCompatImageView adImage;
    @NonNull public final FrameLayout adImageParent;
    @NonNull public final FrameLayout adImageVideoParent;
    @NonNull public final AppCompatImageView adLogo;
    @NonNull public final View adMisTouchArea;
    @NonNull public final ConstraintLayout adSdkVgChild;
    @NonNull public final FrameLayout adSdkVgParent;
    @NonNull public final FrameLayout adShakeParent;
    /**
     * Unlike AdPageBinding there is no adSource, adSourceLogo or divider field, so code written
     * against those three names does not apply to this binding.
     */
    @NonNull public final TextView adTitle;
    @NonNull public final FrameLayout adVideoParent;
    /**
     * The only KmStateButton field, as in AdPageBinding.
     */
    @NonNull public final KmStateButton adWorldLink;

    /**
     * Arguments follow the layout ids in alphabetical order, as AdViewPageHVStyle passes them;
     * the root FrameLayout comes first and again as adContentParent.
     */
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

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
