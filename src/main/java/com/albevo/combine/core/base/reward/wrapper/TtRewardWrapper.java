/*
 * Plays a loaded CSJ reward video: showing installs an interaction listener and then starts
 * playback. The listener maps show and the video bar click to exposure and click, completion to
 * complete, a valid reward to reward and close to close through RewardShowEvents. A skip goes
 * straight to the listener.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.reward.TouTiaoRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Ocean Engine (CSJ) reward video; its interaction callbacks go to the exposure listener. */
public class TtRewardWrapper extends RewardWrapper<TouTiaoRewardAdStock> {

    public TtRewardWrapper(TouTiaoRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        TTRewardVideoAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        // Installed before showRewardVideoAd so the show callback has a receiver; each show
        // replaces the previous listener.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onAdVideoBarClick() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onVideoComplete() {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, android.os.Bundle extraInfo) {
                // Only a valid reward is handed on; the reward type and the extra bundle are
                // ignored.
                if (isRewardValid) {
                    RewardShowEvents.reward(combineAd, exposureListener);
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip has no shared step: it is not tracked in the funnel and reaches only a
                // non-null listener.
                if (exposureListener != null) {
                    exposureListener.onAdSkip(combineAd);
                }
            }

            @Override
            public void onAdClose() {
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        ad.showRewardVideoAd(activity);
        return true;
    }
}
