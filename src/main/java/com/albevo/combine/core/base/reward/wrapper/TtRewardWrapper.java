package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

import ad.reward.TouTiaoRewardAdStock;

/** Shows a loaded CSJ (Ocean Engine / GroMore) reward video and reports its events to the exposure listener. */
public class TtRewardWrapper extends RewardWrapper<TouTiaoRewardAdStock> {

    public TtRewardWrapper(TouTiaoRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        // The CSJ record keeps no listener; this show passes the events on itself.
        TTRewardVideoAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete(combineAd);
            }

            @Override
            public void onVideoError() {
                listener.onAdRenderError(combineAd, "tt reward video error");
            }

            @Override
            public void onSkippedVideo() {
                listener.onAdSkip(combineAd);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, android.os.Bundle extraInfo) {
                listener.onReward(combineAd, isRewardValid);
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(combineAd);
            }
        });
        ad.showRewardVideoAd(activity);
        return true;
    }
}
