/*
 * Shows an LX interstitial: the exposure listener goes to the wrapped ad through its setter, then
 * the SDK ad is shown.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.lx.sdk.ads.interstitial.LXInterstitial;

import ad.interstitial.LxInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded LX interstitial; the listener its loader set reports to the exposure listener. */
public class LxInterstitialWrapper extends InterstitialWrapper<LxInterstitialAd> {

    public LxInterstitialWrapper(LxInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Done before the null check; without an ad the method returns quietly with no callback.
        combineAd.setExposureListener(exposureListener);
        LXInterstitial ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        // The activity argument is not used; the SDK ad shows without it.
        ad.showAD();
    }
}
