package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import org.json.JSONObject;

import ad.reward.SigmobRewardAdStock;

/** Shows a loaded Sigmob reward video and reports its events to the exposure listener. */
public class SigmobRewardWrapper extends RewardWrapper<SigmobRewardAdStock> {

    public SigmobRewardWrapper(SigmobRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = listener;
        WindRewardVideoAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdPlayStart(String placementId) {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                listener.onVideoComplete(combineAd);
            }

            @Override
            public void onRewardAdRewarded(Object rewardInfo, String placementId) {
                listener.onReward(combineAd, true);
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                listener.onAdClose(combineAd);
            }
        });
        ad.show(null);
        return true;
    }
}
