package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.octopus.ad.RewardVideoAd;

import org.json.JSONObject;

import ad.reward.OctopusRewardAd;

/** Shows a loaded Octopus (zhangyu) reward video; its listener reports to the record's reward listener. */
public class OctopusRewardWrapper extends RewardWrapper<OctopusRewardAd> {

    public OctopusRewardWrapper(OctopusRewardAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.setRewardListener(listener);
        RewardVideoAd ad = (RewardVideoAd) combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.showAd(activity);
        return true;
    }
}
