package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.huawei.openalliance.ad.inter.InterstitialAd;

import org.json.JSONObject;

import ad.interstitial.HuaweiInterstitialAd;

/** Shows a loaded Huawei interstitial over the activity. */
public class HuaweiInterstitialWrapper extends InterstitialWrapper<HuaweiInterstitialAd> {

    public HuaweiInterstitialWrapper(HuaweiInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null && combineAd.getAd().isLoaded();
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.exposureListener = listener;
        InterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "huawei interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.show(activity);
    }
}
