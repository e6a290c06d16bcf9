package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import org.json.JSONObject;

import ad.interstitial.VivoInterstitialAd;

/** Shows a loaded vivo interstitial. */
public class VivoInterstitialWrapper extends InterstitialWrapper<VivoInterstitialAd> {

    public VivoInterstitialWrapper(VivoInterstitialAd combineAd) {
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
        UnifiedVivoInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "vivo interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showAd();
    }
}
