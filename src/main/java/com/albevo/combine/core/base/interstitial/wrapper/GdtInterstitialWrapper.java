package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.json.JSONObject;

import ad.interstitial.GdtInterstitial;

/** Shows a loaded GDT unified interstitial over the activity. */
public class GdtInterstitialWrapper extends InterstitialWrapper<GdtInterstitial> {

    public GdtInterstitialWrapper(GdtInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null && combineAd.getAd().isValid();
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.exposureListener = listener;
        UnifiedInterstitialAD ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "gdt interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.show(activity);
    }
}
