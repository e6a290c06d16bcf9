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

    /** A GDT reward video can be shown while the SDK says it is still valid. */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        RewardVideoAD ad = combineAd.getAd();
        return ad != null && ad.isValid();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        RewardVideoAD ad = combineAd.getAd();
        if (ad == null || !ad.isValid()) {
            return false;
        }
        ad.showAD(activity);
        return true;
    }
}
