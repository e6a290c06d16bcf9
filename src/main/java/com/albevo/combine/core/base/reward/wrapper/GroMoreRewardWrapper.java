package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import org.json.JSONObject;

import ad.reward.GromoreRewardAdStock;

/** Shows a loaded GroMore reward video; its load listener reports to the exposure listener. */
public class GroMoreRewardWrapper extends RewardWrapper<GromoreRewardAdStock> {

    public GroMoreRewardWrapper(GromoreRewardAdStock combineAd) {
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
        GMRewardAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.showRewardAd(activity);
        return true;
    }
}
