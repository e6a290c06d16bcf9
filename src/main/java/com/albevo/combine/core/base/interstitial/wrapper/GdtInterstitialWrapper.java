/*
 * Shows a GDT unified interstitial by putting the exposure listener on the wrapped ad's field and
 * calling the SDK ad's show with the activity.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.interstitial.GdtInterstitial;

import org.json.JSONObject;

/** Shows a loaded GDT unified interstitial; the listener its loader set reports to the exposure listener. */
public class GdtInterstitialWrapper extends InterstitialWrapper<GdtInterstitial> {

    public GdtInterstitialWrapper(GdtInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Written before the ad is checked, so a missing ad leaves the listener set but returns
        // with no show and no callback.
        combineAd.exposureListener = exposureListener;
        UnifiedInterstitialAD ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.show(activity);
    }
}
