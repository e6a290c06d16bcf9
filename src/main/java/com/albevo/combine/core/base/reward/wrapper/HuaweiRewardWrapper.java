/*
 * Plays a loaded Huawei reward ad that the SDK still reports as valid, which is checked both in
 * isAvailable and again at show time. The status listener passed to show maps the SDK's shown,
 * clicked, completed, rewarded and closed callbacks one to one onto the shared RewardShowEvents
 * steps. Those steps tell the exposure listener and the funnel.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import ad.reward.HuaweiRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded Huawei reward ad; its show callbacks go to the exposure listener. */
public class HuaweiRewardWrapper extends RewardWrapper<HuaweiRewardAdStock> {

    public HuaweiRewardWrapper(HuaweiRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        IRewardAd ad = combineAd.getAd();
        return ad != null && ad.isValid();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Stored before the validity check, so the stock keeps this listener even when the ad has
        // expired and false is returned.
        combineAd.exposureListener = exposureListener;
        IRewardAd ad = combineAd.getAd();
        if (ad == null || !ad.isValid()) {
            return false;
        }
        // A new status listener is made for each show and captures this call's exposureListener,
        // rather than reading the stock's field.
        ad.show(activity, new IRewardAdStatusListener() {
            @Override
            public void onAdShown() {
                RewardShowEvents.expose(combineAd, exposureListener);
            }

            @Override
            public void onAdClicked() {
                RewardShowEvents.click(combineAd, exposureListener);
            }

            @Override
            public void onAdCompleted() {
                RewardShowEvents.complete(combineAd, exposureListener);
            }

            @Override
            public void onRewarded() {
                RewardShowEvents.reward(combineAd, exposureListener);
            }

            @Override
            public void onAdClosed() {
                RewardShowEvents.close(combineAd, exposureListener);
            }
        });
        return true;
    }
}
