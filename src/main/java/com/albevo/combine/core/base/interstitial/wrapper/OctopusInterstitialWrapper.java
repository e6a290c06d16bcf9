/*
 * Shows an Octopus interstitial by passing the exposure listener to the wrapped ad's setter and
 * then showing the SDK ad on the given activity.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.octopus.ad.InterstitialAd;

import ad.interstitial.OctopusInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded Octopus (zhangyu) interstitial; the listener its loader set reports to the exposure listener. */
public class OctopusInterstitialWrapper extends InterstitialWrapper<OctopusInterstitialAd> {

    public OctopusInterstitialWrapper(OctopusInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Happens before the null check, so the listener is set even when there is no ad; that
        // case shows nothing and calls nothing.
        combineAd.setExposureListener(exposureListener);
        InterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.show(activity);
    }
}
