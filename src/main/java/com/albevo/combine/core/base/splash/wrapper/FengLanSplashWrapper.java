/*
 * Links a loaded galtedor SplashAd on the record to SplashWrapper. isAvailable asks only whether
 * the record holds the ad. showSplashAd first puts the exposure listener on the record, then stops
 * with a render error if the ad or container is missing, or else passes the container to the SDK.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.galtedor.adsdk.splash.SplashAd;
import elralin.FengLanAd;

/** Shows a loaded FengLan (galtedor) splash in the container. */
public class FengLanSplashWrapper extends SplashWrapper<FengLanAd> {

    public FengLanSplashWrapper(FengLanAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        SplashAd ad = combineAd.getAd();
        // A missing ad or container gives exactly one render error and no show call.
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "fenglan splash ad or container is null");
            return;
        }
        ad.showAd(container);
    }
}
