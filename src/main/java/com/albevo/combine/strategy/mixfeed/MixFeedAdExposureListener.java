/*
 * Empty default bodies let an implementer override only the events it handles; any event not
 * overridden is dropped without notice, and the rest of the contract comes from IExposureFailed.
 */
package com.albevo.combine.strategy.mixfeed;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.listeners.IExposureFailed;

/**
 * What happens to a mixed feed ad once shown: exposure, click, close and render results; each callback
 * is optional.
 */
public interface MixFeedAdExposureListener extends IExposureFailed {
    default void onAdExpose(ICombineAd<?> ad) {
    }

    default void onAdClick(ICombineAd<?> ad) {
    }

    default void onAdClose(ICombineAd<?> ad) {
    }

    /**
     * Render failures carry a message string, while render success carries only the ad.
     */
    default void onAdRenderError(ICombineAd<?> ad, String message) {
    }

    default void onAdRenderSucceed(ICombineAd<?> ad) {
    }

    default void onVideoStart(ICombineAd<?> ad) {
    }

    default void onVideoLoaded(ICombineAd<?> ad) {
    }

    default void onVideoPause(ICombineAd<?> ad) {
    }

    default void onVideoResume(ICombineAd<?> ad) {
    }

    default void onVideoComplete(ICombineAd<?> ad) {
    }

    /**
     * Unlike the template feed listener, video clicks have their own callback here, and there is
     * no onVideoEnd.
     */
    default void onVideoClick(ICombineAd<?> ad) {
    }

    default void onVideoError(ICombineAd<?> ad, String message) {
    }
}
