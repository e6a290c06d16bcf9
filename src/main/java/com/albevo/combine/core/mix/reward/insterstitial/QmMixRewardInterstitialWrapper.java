/*
 * Adapts a loaded interstitial to the mixed-reward show contract. The ad object is read once at
 * construction, and availability depends only on that object. A show hands the ad an
 * ExposureListener2 built from this wrapper and the caller's listener, so the ad's exposure,
 * click, close and failure callbacks reach that listener.
 */
package com.albevo.combine.core.mix.reward.insterstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

import ad.interstitial.QmInterstitial;

public class QmMixRewardInterstitialWrapper extends RewardWrapper<QmInterstitial> {
    private static final String TAG = "QmInterstitialLoader";

    private final IMultiAdObject adData;

    public QmMixRewardInterstitialWrapper(QmInterstitial qmInterstitial) {
        super(qmInterstitial);
        this.adData = qmInterstitial.getAd();
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.config;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return adData != null;
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject mixConfig, MixRewardAdExposureListener exposureListener) {
        // A false return means nothing was shown and no listener was attached; the same holds just
        // below for a finishing or destroyed activity.
        if (adData == null) {
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        adData.showInteractionAd(activity, new ExposureListener2(this, exposureListener));
        return true;
    }
}
