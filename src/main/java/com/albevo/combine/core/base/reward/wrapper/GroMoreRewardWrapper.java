/*
 * Plays a loaded GroMore reward ad, which counts as available whenever the stock holds an ad
 * object, with no validity check.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import ad.reward.GromoreRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded GroMore reward ad; the listener its loader set reports to the exposure listener. */
public class GroMoreRewardWrapper extends RewardWrapper<GromoreRewardAdStock> {

    public GroMoreRewardWrapper(GromoreRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Set before the null check, so the stock's listener has a target whenever the ad is
        // shown.
        combineAd.exposureListener = exposureListener;
        GMRewardAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        ad.showRewardAd(activity);
        // Returning true says only that showRewardAd was called; the outcome comes later through
        // the stock.
        return true;
    }
}
