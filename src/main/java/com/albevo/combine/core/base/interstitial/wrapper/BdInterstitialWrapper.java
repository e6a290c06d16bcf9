/*
 * Shows a Baidu express interstitial by storing the exposure listener on the wrapped ad and then
 * calling show on the SDK ad; later events come through the ad's own listener.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import ad.interstitial.BaiduInterstitial;

import org.json.JSONObject;

/** Shows a loaded Baidu express interstitial; the listener its loader set reports to the exposure listener. */
public class BdInterstitialWrapper extends InterstitialWrapper<BaiduInterstitial> {

    public BdInterstitialWrapper(BaiduInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Stored before the null check, so the listener is set even when there is no ad. In that
        // case nothing is shown and no callback fires.
        combineAd.exposureListener = exposureListener;
        ExpressInterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.show(activity);
    }
}
