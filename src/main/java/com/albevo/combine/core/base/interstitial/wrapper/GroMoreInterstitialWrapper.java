package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;

import org.json.JSONObject;

import ad.interstitial.GromoreInterstitial;

/** Shows a loaded GroMore interstitial over the activity; its loader's listener tracks the events. */
public class GroMoreInterstitialWrapper extends InterstitialWrapper<GromoreInterstitial> {

    public GroMoreInterstitialWrapper(GromoreInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        // The GroMore record keeps no exposure listener; its loader's SDK listener tracks the events.
        GMInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "gromore interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showAd(activity);
    }
}
