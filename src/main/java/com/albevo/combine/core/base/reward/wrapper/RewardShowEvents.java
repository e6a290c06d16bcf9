/*
 * Holds the static steps each reward wrapper's show listener calls, so every SDK's callbacks
 * produce the same listener calls and funnel stages. Each step skips the listener when it is null
 * but still does its own tracking. expose also reports the exposure to CombineAdSdk, while
 * complete and reward only tell the listener.
 */
package com.albevo.combine.core.base.reward.wrapper;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

/**
 * What a reward wrapper's SDK show listener hands on: to the exposure listener (when set) and to
 * the funnel, as the reward loaders' own listeners do.
 */
final class RewardShowEvents {

    private RewardShowEvents() {
    }

    static void expose(AbstractCombineAd<?> ad, MixRewardAdExposureListener listener) {
        if (listener != null) {
            listener.onAdExpose(ad);
        }
        // Exposure is reported to the SDK and the funnel even with no listener, so these counts do
        // not depend on a caller listening.
        CombineAdSdk.getInstance().reportExposure(ad);
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
    }

    static void click(AbstractCombineAd<?> ad, MixRewardAdExposureListener listener) {
        if (listener != null) {
            listener.onAdClick(ad);
        }
        TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }

    static void complete(AbstractCombineAd<?> ad, MixRewardAdExposureListener listener) {
        if (listener != null) {
            listener.onVideoComplete(ad);
        }
    }

    static void reward(AbstractCombineAd<?> ad, MixRewardAdExposureListener listener) {
        if (listener != null) {
            // The reward is always passed as verified. Callers whose SDK gives a validity flag
            // check that flag before calling this.
            listener.onReward(ad, true);
        }
    }

    static void close(AbstractCombineAd<?> ad, MixRewardAdExposureListener listener) {
        // The close is tracked before the listener runs, so the funnel has it even if the listener
        // throws.
        TrackFunnel.trackClose(ad);
        if (listener != null) {
            listener.onAdClose(ad);
        }
    }
}
