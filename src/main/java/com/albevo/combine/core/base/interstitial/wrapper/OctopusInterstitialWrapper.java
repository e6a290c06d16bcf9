package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.octopus.ad.InterstitialAd;

import org.json.JSONObject;

import ad.interstitial.OctopusInterstitialAd;

/** Shows a loaded Octopus (zhangyu) interstitial over the activity. */
public class OctopusInterstitialWrapper extends InterstitialWrapper<OctopusInterstitialAd> {

    public OctopusInterstitialWrapper(OctopusInterstitialAd combineAd) {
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
        InterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "zhangyu interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.show(activity);
    }
}
