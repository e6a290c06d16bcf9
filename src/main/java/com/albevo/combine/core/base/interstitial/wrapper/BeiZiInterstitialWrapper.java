/*
 * Shows a Beizi interstitial: the exposure listener is stored in the wrapped ad's field, and the
 * SDK ad's showAd runs on the given activity.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.beizi.fusion.InterstitialAd;

import ad.interstitial.BeiziInterstitial;

import org.json.JSONObject;

/** Shows a loaded Beizi interstitial; the listener its loader set reports to the exposure listener. */
public class BeiZiInterstitialWrapper extends InterstitialWrapper<BeiziInterstitial> {

    public BeiZiInterstitialWrapper(BeiziInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Stored ahead of the null check; if there is no ad, nothing is shown and no listener
        // method is called.
        combineAd.exposureListener = exposureListener;
        InterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.showAd(activity);
    }
}
