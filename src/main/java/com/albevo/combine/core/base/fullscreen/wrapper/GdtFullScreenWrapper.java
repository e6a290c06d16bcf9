package com.albevo.combine.core.base.fullscreen.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.json.JSONObject;

import app.reward2.GdtInterstitialRewardAd;

/**
 * Shows a GDT full-screen interstitial video through the reward wrapper; the loader's ad listener
 * reports to the exposure listener.
 */
public class GdtFullScreenWrapper extends RewardWrapper<GdtInterstitialRewardAd> {

    public GdtFullScreenWrapper(GdtInterstitialRewardAd ad) {
        super(ad);
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.getConfig();
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        UnifiedInterstitialAD ad = combineAd.getAd();
        return ad != null && ad.isValid();
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject extra, MixRewardAdExposureListener exposureListener) {
        // The listener is stored before the check, so it is set even when nothing is shown.
        combineAd.exposureListener = exposureListener;
        UnifiedInterstitialAD ad = combineAd.getAd();
        if (ad == null || activity == null || !ad.isValid()) {
            return false;
        }
        ad.showFullScreenAD(activity);
        return true;
    }
}
