/*
 * Plays a loaded OPPO reward video, where availability means only that the stock holds an ad
 * object.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import ad.reward.OppoRewardAdStock;

import org.json.JSONObject;

/** Shows a loaded OPPO reward video; its load listener reports to the exposure listener. */
public class OppoRewardWrapper extends RewardWrapper<OppoRewardAdStock> {

    public OppoRewardWrapper(OppoRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // Set before the null check, so the stock keeps this listener even if nothing is shown.
        combineAd.exposureListener = exposureListener;
        RewardVideoAd ad = combineAd.getAd();
        if (ad == null) {
            return false;
        }
        // showAd takes no activity here. True means only that playback was asked for, and the
        // outcome is reported later through the stock.
        ad.showAd();
        return true;
    }
}
