/*
 * Twenty-three final view references, each assigned once by the constructor in the same order as
 * the field declarations.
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
import com.brirarix.theme.cards.CornerImageView;

/**
 * Holds the views of the ad_page layout (horizontal reader ad page); getRoot returns the outer FrameLayout.
 */
public final class AdPageBinding implements ViewBinding {

    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView adAction;
    @NonNull public final TextView adAppInfo;
    /**
     * Typed only as View, like adBg, adMisTouchArea and divider, so any kind of view satisfies
     * these parameters.
     */
    @NonNull public final View adAppInfoBg;
    @NonNull public final View adBg;
    @NonNull public final AppCompatImageView adClose;
    @NonNull public final ConstraintLayout adContent;
    /**
     * Eight fields here are FrameLayout, from rootView through adVideoParent, so the compiler
     * cannot catch two of them swapped in a constructor call.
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
    @NonNull public final TextView adSource;
    /**
     * The only CornerImageView field; AdPageVBinding has neither adSource nor adSourceLogo.
     */
    @NonNull public final CornerImageView adSourceLogo;
    @NonNull public final TextView adTitle;
    @NonNull public final FrameLayout adVideoParent;
    @NonNull public final KmStateButton adWorldLink;
    /**
     * Present here but not in AdPageVBinding, which instead splits its background into adBgPageTop
     * and adBgPageBottom.
     */
    @NonNull public final View divider;

    /**
     * Arguments follow the layout ids in alphabetical order, as AdViewPageHVStyle passes them;
     * the root FrameLayout comes first and again as adContentParent.
     */
    public AdPageBinding(@NonNull FrameLayout rootView, @NonNull TextView adAction, @NonNull TextView adAppInfo, @NonNull View adAppInfoBg, @NonNull View adBg, @NonNull AppCompatImageView adClose, @NonNull ConstraintLayout adContent, @NonNull FrameLayout adContentParent, @NonNull FrameLayout adContentTop, @NonNull AppCompatImageView adImage, @NonNull FrameLayout adImageParent, @NonNull FrameLayout adImageVideoParent, @NonNull AppCompatImageView adLogo, @NonNull View adMisTouchArea, @NonNull ConstraintLayout adSdkVgChild, @NonNull FrameLayout adSdkVgParent, @NonNull FrameLayout adShakeParent, @NonNull TextView adSource, @NonNull CornerImageView adSourceLogo, @NonNull TextView adTitle, @NonNull FrameLayout adVideoParent, @NonNull KmStateButton adWorldLink, @NonNull View divider) {
        // Each argument is stored as given without null checks; the @NonNull annotations are lint
        // hints and are not enforced at runtime.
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

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
