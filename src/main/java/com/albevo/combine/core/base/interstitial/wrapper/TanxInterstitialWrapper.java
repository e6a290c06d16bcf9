package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;

import org.json.JSONObject;

import ad.interstitial.TanxInterstitial;

/** Shows a loaded Tanx table-screen interstitial over the activity. */
public class TanxInterstitialWrapper extends InterstitialWrapper<TanxInterstitial> {

    public TanxInterstitialWrapper(TanxInterstitial combineAd) {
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
        ITanxTableScreenExpressAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "tanx interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showAd(activity);
    }
}
