/*
 * Time interpolator built from a two-part exponential curve, scaled so that an input of 1 maps to
 * about 1.
 */
package com.brirarix.reader.view.consecutivescroller;

import android.view.animation.Interpolator;

import app.ad.nativeloader.AdStringUtils;

public final class OvershootInterpolator implements Interpolator {
    /**
     * Because curve(1) times normalizer is 1, offset comes out as zero up to float rounding.
     */
    public static final float normalizer = 1.0f / curve(1.0f);
    public static final float offset = 1.0f - curve(1.0f) * OvershootInterpolator.normalizer;

    public static float curve(float input) {
        float scaled = input * 8.0f;
        // Inputs below 0.125 use this branch: 0.0625 gives scaled 0.5 and about 0.1065, while 0
        // gives 0.
        if (scaled < 1.0f) {
            return scaled - (1.0f - ((float) Math.exp(-scaled)));
        }
        return AdStringUtils.scaleOffset(1.0f, (float) Math.exp(1.0f - scaled), 0.63212055f, 0.36787945f);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        float curve = normalizer * curve(input);
        // The offset is added only to positive values, so an input of 0 returns exactly 0.
        return curve > 0.0f ? curve + offset : curve;
    }
}
