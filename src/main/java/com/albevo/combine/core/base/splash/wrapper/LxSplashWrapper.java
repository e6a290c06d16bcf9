/*
 * Links a fetched LXSplash on the record to SplashWrapper. Availability asks only whether the
 * record holds it. Showing stores the exposure listener, reports one render error if the ad or
 * container is missing, or else lets the SDK show the ad in the container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.lx.sdk.ads.splash.LXSplash;
import elralin.LxSplashAd;

/** Shows a fetched LX splash in the container. */
public class LxSplashWrapper extends SplashWrapper<LxSplashAd> {

    public LxSplashWrapper(LxSplashAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        // Stored ahead of the checks, so even a failed show leaves this listener on the record.
        combineAd.exposureListener = exposureListener;
        LXSplash ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "lx splash ad or container is null");
            return;
        }
        ad.showAd(container);
    }
}
