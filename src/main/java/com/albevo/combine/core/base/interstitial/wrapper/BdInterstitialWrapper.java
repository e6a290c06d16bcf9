package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import org.json.JSONObject;

import ad.interstitial.BaiduInterstitial;

/** Shows a loaded Baidu express interstitial over the activity. */
public class BdInterstitialWrapper extends InterstitialWrapper<BaiduInterstitial> {

    public BdInterstitialWrapper(BaiduInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.exposureListener = listener;
        ExpressInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "baidu interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.show(activity);
    }
}
