/*
 * Makes a network interstitial stand in for a reward ad. The interstitial wrapper shows it, and an
 * anonymous listener forwards each event to the reward listener. A per-show flag records whether
 * the network reported a reward. If it did not by close time, one reward with true is sent before
 * the close, so every close is preceded by at least one reward call.
 */
package com.albevo.combine.core.mix.reward.insterstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/**
 * An interstitial in a mixed reward group: the network's interstitial wrapper shows it, and
 * closing it grants the reward (once) before the close is told.
 */
public abstract class MixRewardInterstitialAdWrapper<T extends AbstractCombineAd<?>> extends RewardWrapper<T> {
    public final InterstitialWrapper<T> interstitialWrapper;

    protected MixRewardInterstitialAdWrapper(T combineAd, InterstitialWrapper<T> interstitialWrapper) {
        super(combineAd);
        this.interstitialWrapper = interstitialWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return interstitialWrapper.isAvailable(context);
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Checked again with the showing activity. False tells the caller nothing was shown.
        if (!interstitialWrapper.isAvailable(activity)) {
            return false;
        }
        interstitialWrapper.showInterstitialAd(activity, extra, new InterstitialAdExposureListener() {
            // A new listener is made for each show, so the flag starts false every time.
            private boolean rewarded;

            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
                return exposureListener.onExposureFailed(cacheKey);
            }

            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                exposureListener.onAdExpose(ad);
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                exposureListener.onAdClick(ad);
            }

            @Override
            public void onReward(ICombineAd<?> ad, boolean reward) {
                // The network's own reward value is passed on unchanged, even false. Setting the
                // flag stops close from adding a second reward.
                rewarded = true;
                exposureListener.onReward(ad, reward);
            }

            @Override
            public void onAdClose(ICombineAd<?> ad) {
                // Example: a close with no earlier onReward sends onReward(ad, true) and then
                // onAdClose. After a network onReward(ad, false), the close adds nothing, so the
                // reward stays false.
                if (!rewarded) {
                    rewarded = true;
                    exposureListener.onReward(ad, true);
                }
                exposureListener.onAdClose(ad);
            }

            @Override
            public void onAdSkip(ICombineAd<?> ad) {
                exposureListener.onAdSkip(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }

            @Override
            public void onVideoComplete() {
                // The callback carries no ad, so combineAd is reported.
                exposureListener.onVideoComplete(combineAd);
            }
        });
        // True means the show was started. Failures after this point arrive through
        // onAdRenderError.
        return true;
    }

    @Override
    public void onDestroy() {
        // Cleanup is left to the interstitial wrapper instead of the base class's
        // combineAd.onDestroy.
        interstitialWrapper.onDestroy();
    }
}
