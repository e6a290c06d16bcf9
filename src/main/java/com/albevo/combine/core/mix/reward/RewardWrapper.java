package com.albevo.combine.core.mix.reward;

import android.app.Activity;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;

import org.json.JSONObject;

/**
 * A loaded reward, full-screen or interstitial-as-reward ad; showMixRewardAd shows it and reports
 * exposure, click, reward and close to the listener.
 */
public abstract class RewardWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public RewardWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public AdConfigModel getConfig() {
        return combineAd.config;
    }

    /** False when the ad could not be shown. */
    public final boolean showMixRewardAd(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        return showMixRewardAdInternal(activity, extra, exposureListener);
    }

    public abstract boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener);

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
