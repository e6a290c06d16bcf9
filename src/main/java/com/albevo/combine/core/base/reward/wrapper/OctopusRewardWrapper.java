/*
 * Plays a loaded Octopus reward video, where availability means only that the stock holds an ad
 * object.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.octopus.ad.RewardVideoAd;

import ad.reward.OctopusRewardAd;

import org.json.JSONObject;

/** Shows a loaded Octopus (zhangyu) reward video; its load listener reports to the reward listener. */
public class OctopusRewardWrapper extends RewardWrapper<OctopusRewardAd> {

    public OctopusRewardWrapper(OctopusRewardAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Registered through setRewardListener before the null check, so it is set even when false
        // is returned.
        combineAd.setRewardListener(exposureListener);
        // The stock's ad is cast to the Octopus RewardVideoAd, so any other type would throw a
        // ClassCastException.
        RewardVideoAd ad = (RewardVideoAd) combineAd.getAd();
        if (ad == null) {
            return false;
        }
        ad.showAd(activity);
        return true;
    }
}
