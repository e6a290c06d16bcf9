package com.albevo.combine.strategy.mixinterstitial;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.listeners.IExposureFailed;

/**
 * What happens to a mixed interstitial ad once shown: exposure, click, close and render results; each callback
 * is optional.
 */
public interface MixInterstitialAdExposureListener extends IExposureFailed {
    default void onAdExpose(ICombineAd<?> ad) {
    }

    default void onAdClick(ICombineAd<?> ad) {
    }

    default void onAdClose(ICombineAd<?> ad) {
    }

    default void onAdSkip(ICombineAd<?> ad) {
    }

    default void onAdRenderError(ICombineAd<?> ad, String message) {
    }

    default void onVideoComplete() {
    }
}
