/*
 * Shows a vivo interstitial: the exposure listener reaches the wrapped ad through its setter, then
 * the SDK ad is shown.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import ad.interstitial.VivoInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded vivo interstitial; the listener its loader set reports to the exposure listener. */
public class VivoInterstitialWrapper extends InterstitialWrapper<VivoInterstitialAd> {

    public VivoInterstitialWrapper(VivoInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        combineAd.setExposureListener(exposureListener);
        UnifiedVivoInterstitialAd ad = combineAd.getAd();
        // Without an ad it just returns; no render error is reported, unlike the wrappers that
        // also check the activity.
        if (ad == null) {
            return;
        }
        // The SDK show takes no activity, so the one passed in is not used.
        ad.showAd();
    }
}
