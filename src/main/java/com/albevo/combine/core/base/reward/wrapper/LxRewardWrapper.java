/*
 * Plays a loaded LX reward video, where availability means only that the stock holds an ad object.
 */
package com.albevo.combine.core.base.reward.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.lx.sdk.ads.rewardvideo.LXRewardVideo;

import ad.reward.LxRewardAd;

import org.json.JSONObject;

/** Shows a loaded LX reward video. */
public class LxRewardWrapper extends RewardWrapper<LxRewardAd> {

    public LxRewardWrapper(LxRewardAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // The listener goes in through setCallback before the null check, so the stock has it even
        // when nothing is shown.
        combineAd.setCallback(exposureListener);
        // The stock's ad is cast to LXRewardVideo here, so any other type would throw a
        // ClassCastException.
        LXRewardVideo ad = (LXRewardVideo) combineAd.getAd();
        if (ad == null) {
            return false;
        }
        ad.showAD();
        return true;
    }
}
