package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;

import org.json.JSONObject;

import ad.reward.TanxRewardAdStock;

/** Shows a loaded Tanx reward video and reports its events to the exposure listener. */
public class TanxRewardWrapper extends RewardWrapper<TanxRewardAdStock> {

    public TanxRewardWrapper(TanxRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        // The Tanx record keeps no listener; this show passes the events on itself.
        ITanxRewardExpressAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onClick() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete(combineAd);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, java.util.Map<String, Object> info) {
                listener.onReward(combineAd, isRewardValid);
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(combineAd);
            }
        });
        ad.showAd(activity);
        return true;
    }
}
