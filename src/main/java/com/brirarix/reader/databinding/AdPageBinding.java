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
 * Holds the views of the ad page layout; getRoot returns the outer FrameLayout.
 */
public final class AdPageBinding implements ViewBinding {

    @NonNull public final TextView actionText;
    @NonNull public final FrameLayout actionContainer;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final FrameLayout closeContainer;
    @NonNull public final TextView priceText;
    @NonNull public final FrameLayout footerContainer;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final AppCompatImageView logoImage;
    @NonNull public final View shadow;
    @NonNull public final FrameLayout logoContainer;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatImageView coverImage;
    @NonNull public final FrameLayout imageContainer;
    @NonNull public final CornerImageView cornerImage;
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
     * Arguments follow this signature, not the field order. Many parameters share a type: eight
     * FrameLayouts, four plain Views, four TextViews, three AppCompatImageViews and two
     * ConstraintLayouts. Swapping any two of the same type still compiles, so the error only shows
     * when the wrong view is shown, hidden or filled at runtime. Match each argument to its
     * parameter name rather than its type.
     */
    public AdPageBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout imageContainer, @NonNull FrameLayout adContainer, @NonNull AppCompatImageView logoImage, @NonNull FrameLayout logoContainer, @NonNull FrameLayout closeContainer, @NonNull AppCompatImageView closeIcon, @NonNull View overlay, @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout footerContainer, @NonNull FrameLayout actionContainer, @NonNull TextView actionText, @NonNull CornerImageView cornerImage, @NonNull TextView priceText, @NonNull FrameLayout buttonContainer, @NonNull KmStateButton actionButton, @NonNull View shadow) {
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
        this.cornerImage = cornerImage;
        this.priceText = priceText;
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
        this.shadow = shadow;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
