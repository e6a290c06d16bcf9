/*
 * Links a loaded GMSplashAd on the record to SplashWrapper: availability needs only the ad object.
 * Showing puts the exposure listener on the record, then either reports a render error or asks the
 * SDK to draw the splash into the container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import elralin.GromoreSplashAdapter;

/** Shows a loaded GroMore splash in the container. */
public class GroMoreSplashWrapper extends SplashWrapper<GromoreSplashAdapter> {

    public GroMoreSplashWrapper(GromoreSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        GMSplashAd ad = combineAd.getAd();
        // Either null ends the call here with a render error, before the SDK is touched.
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "gromore splash ad or container is null");
            return;
        }
        ad.showAd(container);
    }
}
