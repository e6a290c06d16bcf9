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
 * Holds the views of the AdPageV layout; getRoot returns the outer FrameLayout.
 */
public final class AdPageVBinding implements ViewBinding {

    @NonNull public final TextView actionText;
    @NonNull public final FrameLayout actionContainer;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final FrameLayout closeContainer;
    @NonNull public final FrameLayout footerContainer;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final AppCompatImageView logoImage;
    @NonNull public final FrameLayout logoContainer;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatImageView coverImage;
    @NonNull public final FrameLayout imageContainer;
    @NonNull public final View overlay;
    @NonNull public final FrameLayout buttonContainer;
    @NonNull public final KmStateButton actionButton;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final View topDivider;
    @NonNull public final View bottomDivider;

    /**
     * Arguments follow this signature, not the field order. Eight FrameLayouts, three plain Views,
     * three TextViews, three AppCompatImageViews and two ConstraintLayouts share types. Swapping
     * two of the same type compiles and only fails at runtime, when the wrong view is updated.
     * Match each argument to its parameter name.
     */
    public AdPageVBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout imageContainer, @NonNull FrameLayout adContainer, @NonNull AppCompatImageView logoImage, @NonNull FrameLayout logoContainer, @NonNull FrameLayout closeContainer, @NonNull AppCompatImageView closeIcon, @NonNull View overlay, @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout footerContainer, @NonNull FrameLayout actionContainer, @NonNull TextView actionText, @NonNull FrameLayout buttonContainer, @NonNull KmStateButton actionButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.imageContainer = imageContainer;
        this.adContainer = adContainer;
        this.logoImage = logoImage;
        this.logoContainer = logoContainer;
        this.closeContainer = closeContainer;
        this.closeIcon = closeIcon;
        this.overlay = overlay;
        this.footerLayout = footerLayout;
        this.footerContainer = footerContainer;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
