/*
 * Shows a Huawei interstitial: the wrapped ad's exposureListener field is set, then the SDK ad is
 * shown on the given activity.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.huawei.openalliance.ad.inter.InterstitialAd;

import ad.interstitial.HuaweiInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded Huawei interstitial; the listener its loader set reports to the exposure listener. */
public class HuaweiInterstitialWrapper extends InterstitialWrapper<HuaweiInterstitialAd> {

    public HuaweiInterstitialWrapper(HuaweiInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // Set even when the ad turns out null; in that case the method returns quietly, so the
        // listener gets neither exposure nor error.
        combineAd.exposureListener = exposureListener;
        InterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.show(activity);
    }
}
