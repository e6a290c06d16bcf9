/*
 * Holds fourteen final, non-null view references set once by the constructor; getRoot returns
 * rootLayout as the root View.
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

public final class AdPageDefaultBinding implements ViewBinding {

    @NonNull public final TextView actionText;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final View divider;
    @NonNull public final FrameLayout footerContainer;
    @NonNull public final AppCompatImageView logoImage;
    @NonNull public final FrameLayout imageContainer;
    @NonNull public final FrameLayout buttonContainer;
    @NonNull public final KmStateButton actionButton;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final TextView priceText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;

    /**
     * Parameter order differs from the field list, with rootLayout, titleText and subtitleText
     * first and actionButton last. With five FrameLayout, four TextView and two AppCompatImageView
     * parameters, same-type arguments can be swapped without a compile error.
     */
    public AdPageDefaultBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider, @NonNull FrameLayout imageContainer, @NonNull FrameLayout adContainer, @NonNull TextView actionText, @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout footerContainer, @NonNull TextView priceText, @NonNull FrameLayout buttonContainer, @NonNull KmStateButton actionButton) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.imageContainer = imageContainer;
        this.adContainer = adContainer;
        this.actionText = actionText;
        this.logoImage = logoImage;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.footerContainer = footerContainer;
        this.priceText = priceText;
        this.buttonContainer = buttonContainer;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Callers that need FrameLayout methods use the rootLayout field instead.
        return rootLayout;
    }
}
