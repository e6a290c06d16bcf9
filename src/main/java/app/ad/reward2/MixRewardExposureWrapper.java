/*
 * Adapts interstitial callbacks to a mix reward listener. Click, expose, render error and skip
 * pass straight through, while expose also marks the ad as rewarded. The first close turns that
 * mark into an onReward call, followed by onAdClose.
 */
package app.ad.reward2;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

/**
 * Forwards interstitial events to a mix reward listener; on the first close it reports
 * the reward, granted if the ad was exposed.
 */
public final class MixRewardExposureWrapper implements InterstitialAdExposureListener {
    @NonNull
    public final MixRewardAdExposureListener rewardListener;
    /**
     * Set after the first close, so repeat closes are ignored.
     */
    public boolean closed;
    /**
     * Set by any expose and never cleared.
     */
    public boolean rewarded;

    public MixRewardExposureWrapper(@NonNull MixRewardAdExposureListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onAdClick(ICombineAd<?> ad) {
        rewardListener.onAdClick(ad);
    }

    @Override
    public void onAdClose(ICombineAd<?> ad) {
        if (closed) {
            return;
        }
        // Closing without a prior expose calls onReward(ad, false); after an expose it calls
        // onReward(ad, true).
        rewardListener.onReward(ad, rewarded);
        rewardListener.onAdClose(ad);
        closed = true;
    }

    @Override
    public void onAdExpose(ICombineAd<?> ad) {
        rewarded = true;
        rewardListener.onAdExpose(ad);
    }

    @Override
    public void onAdRenderError(ICombineAd<?> ad, String reason) {
        rewardListener.onAdRenderError(ad, reason);
    }

    @Override
    public void onAdSkip(ICombineAd<?> ad) {
        rewardListener.onAdSkip(ad);
    }

    @Override
    public void onVideoComplete() {
        // not forwarded to the reward listener
    }
}
