/*
 * Shows a Tanx table-screen interstitial: the exposure listener is written to the wrapped ad's
 * field, then the SDK ad is shown on the activity.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;

import ad.interstitial.TanxInterstitial;

import org.json.JSONObject;

/** Shows a loaded Tanx table-screen interstitial. */
public class TanxInterstitialWrapper extends InterstitialWrapper<TanxInterstitial> {

    public TanxInterstitialWrapper(TanxInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        // The field is written before the null check; with no ad nothing is shown and the listener
        // hears nothing.
        combineAd.exposureListener = exposureListener;
        ITanxTableScreenExpressAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.showAd(activity);
    }
}
