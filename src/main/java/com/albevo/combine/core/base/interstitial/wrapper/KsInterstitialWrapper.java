/*
 * Shows a Kuaishou interstitial: the exposure listener is stored on the wrapped ad, then the SDK
 * ad is shown with a play config.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.interstitial.KsInterstitial;

import org.json.JSONObject;

/** Shows a loaded Kuaishou interstitial; the listener its loader set reports to the exposure listener. */
public class KsInterstitialWrapper extends InterstitialWrapper<KsInterstitial> {

    public KsInterstitialWrapper(KsInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Set before the null check, so it stays on the ad even when nothing is shown and no
        // callback fires.
        combineAd.exposureListener = exposureListener;
        KsInterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        // A new config is built on each show with no options set, so the SDK's defaults apply.
        ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
