/*
 * Holds fourteen non-null view references for an ad banner, each final and set once by the
 * constructor; getRoot exposes rootLayout as the binding's root.
 */
package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.theme.cards.CardFrameLayout;

public final class AdBannerBinding implements ViewBinding {

    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final FrameLayout adVideoParent;
    @NonNull
    public final CardFrameLayout adCard;
    @NonNull
    public final AppCompatImageView adImage;
    @NonNull
    public final TextView tvAdSource;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final FrameLayout closeContainer;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order differs from the field declarations, with rootLayout first and divider last.
     * Five parameters are FrameLayout and four are TextView, so arguments swapped within one type
     * still compile and silently store the wrong views.
     */
    public AdBannerBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tvTitle, @NonNull TextView subtitleText, @NonNull CardFrameLayout adCard, @NonNull TextView tvAdSource, @NonNull AppCompatImageView adImage, @NonNull FrameLayout imageContainer, @NonNull FrameLayout closeContainer, @NonNull AppCompatImageView closeIcon, @NonNull RelativeLayout bottomBar, @NonNull FrameLayout iconContainer, @NonNull TextView tvDesc, @NonNull FrameLayout adVideoParent, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.subtitleText = subtitleText;
        this.adCard = adCard;
        this.tvAdSource = tvAdSource;
        this.adImage = adImage;
        this.imageContainer = imageContainer;
        this.closeContainer = closeContainer;
        this.closeIcon = closeIcon;
        this.bottomBar = bottomBar;
        this.iconContainer = iconContainer;
        this.tvDesc = tvDesc;
        this.adVideoParent = adVideoParent;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Typed as View, so callers that need FrameLayout methods use the rootLayout field.
        return rootLayout;
    }
}
