package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.beizi.fusion.InterstitialAd;

import org.json.JSONObject;

import ad.interstitial.BeiziInterstitial;

/** Shows a loaded BeiZi interstitial over the activity. */
public class BeiZiInterstitialWrapper extends InterstitialWrapper<BeiziInterstitial> {

    public BeiZiInterstitialWrapper(BeiziInterstitial combineAd) {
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
                listener.onAdRenderError(combineAd, "beizi interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showAd(activity);
    }
}
