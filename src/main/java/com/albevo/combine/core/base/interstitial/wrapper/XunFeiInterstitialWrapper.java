/*
 * Shows an iFlytek interstitial: the exposure listener is handed to the wrapped ad's setter, then
 * the SDK ad is shown.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.shu.priory.IFLYInterstitialAd;

import ad.interstitial.IflyInterstitialAd;

import org.json.JSONObject;

/** Shows a loaded iFlytek (xunfei) interstitial; the listener its loader set reports to the exposure listener. */
public class XunFeiInterstitialWrapper extends InterstitialWrapper<IflyInterstitialAd> {

    public XunFeiInterstitialWrapper(IflyInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        combineAd.setExposureListener(exposureListener);
        IFLYInterstitialAd ad = combineAd.getAd();
        // The listener is already set by now; with no ad the method returns without a callback.
        if (ad == null) {
            return;
        }
        // showAd takes no activity here, so the activity argument is unused.
        ad.showAd();
    }
}
