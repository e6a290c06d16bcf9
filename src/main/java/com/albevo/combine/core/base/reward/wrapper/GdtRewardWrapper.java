package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.json.JSONObject;

import ad.reward.GdtRewardAdStock;

/** Shows a loaded GDT reward video; its load listener reports to the exposure listener. */
public class GdtRewardWrapper extends RewardWrapper<GdtRewardAdStock> {

    public GdtRewardWrapper(GdtRewardAdStock combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null && combineAd.getAd().isValid();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = listener;
        RewardVideoAD ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.showAD(activity);
        return true;
    }
}
