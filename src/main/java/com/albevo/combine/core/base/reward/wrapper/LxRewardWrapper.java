package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.lx.sdk.ads.rewardvideo.LXRewardVideo;

import org.json.JSONObject;

import ad.reward.LxRewardAd;

/** Shows a loaded LX reward video; its listener reports to the record's callback. */
public class LxRewardWrapper extends RewardWrapper<LxRewardAd> {

    public LxRewardWrapper(LxRewardAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener listener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.setCallback(listener);
        LXRewardVideo ad = (LXRewardVideo) combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing()) {
            return false;
        }
        ad.showAD();
        return true;
    }
}
