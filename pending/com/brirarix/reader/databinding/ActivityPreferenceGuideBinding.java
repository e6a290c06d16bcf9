package com.brirarix.reader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirarix.theme.button.KmStateButton;

/**
 * Holds the views of the preference guide layout; getRoot returns the MotionLayout.
 */
public final class ActivityPreferenceGuideBinding implements ViewBinding {

    @NonNull public final Guideline endGuideline;
    @NonNull public final FrameLayout contentContainer;
    @NonNull public final KmStateButton firstButton;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final KmStateButton secondButton;
    @NonNull public final KmStateButton thirdButton;
    @NonNull public final KmStateButton fourthButton;
    @NonNull public final MotionLayout rootLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final Guideline startGuideline;
    @NonNull public final TextView titleText;
    @NonNull public final View divider;

    /**
     * Arguments follow this signature, not the field order. Four KmStateButtons, two Guidelines
     * and two TextViews share types, so a swapped pair still compiles but binds the wrong view.
     */
    public ActivityPreferenceGuideBinding(@NonNull MotionLayout rootLayout, @NonNull FrameLayout contentContainer, @NonNull KmStateButton firstButton, @NonNull RecyclerView recyclerView, @NonNull KmStateButton secondButton, @NonNull KmStateButton thirdButton, @NonNull KmStateButton fourthButton, @NonNull TextView titleText, @NonNull View divider, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.firstButton = firstButton;
        this.recyclerView = recyclerView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.titleText = titleText;
        this.divider = divider;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
