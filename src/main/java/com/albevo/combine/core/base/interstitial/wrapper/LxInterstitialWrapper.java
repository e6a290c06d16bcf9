package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.lx.sdk.ads.interstitial.LXInterstitial;

import org.json.JSONObject;

import ad.interstitial.LxInterstitialAd;

/** Shows a loaded LX interstitial. */
public class LxInterstitialWrapper extends InterstitialWrapper<LxInterstitialAd> {

    public LxInterstitialWrapper(LxInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.setExposureListener(listener);
        LXInterstitial ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "lx interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showAD();
    }
}
