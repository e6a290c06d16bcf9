/*
 * Shows an OPPO interstitial: the wrapped ad gets the exposure listener through its setter, then
 * the SDK ad is shown.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.heytap.msp.mobad.api.ad.InterstitialAd;

import ad.interstitial.OppoInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded OPPO interstitial; the listener its loader set reports to the exposure listener. */
public class OppoInterstitialWrapper extends InterstitialWrapper<OppoInterstitialAd> {

    public OppoInterstitialWrapper(OppoInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        combineAd.setExposureListener(exposureListener);
        InterstitialAd ad = combineAd.getAd();
        // With no ad it returns quietly; the listener was already set and gets no callback.
        if (ad == null) {
            return;
        }
        // No activity is passed to the SDK show call, so the activity argument goes unused.
        ad.showAd();
    }
}
