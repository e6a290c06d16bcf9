/*
 * Links a loaded IFLYSplashAd on the record to SplashWrapper. Availability needs only the ad
 * object. Showing stores the exposure listener on the record, then reports a render error if the
 * ad or container is missing, or else asks the SDK to show the ad in the container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.shu.priory.IFLYSplashAd;
import elralin.IflySplashAdapter;

/** Shows a loaded iFlytek splash in the container. */
public class XunFeiSplashWrapper extends SplashWrapper<IflySplashAdapter> {

    public XunFeiSplashWrapper(IflySplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        // Set before the checks below, so the record holds this listener whether or not the show
        // goes ahead.
        combineAd.exposureListener = exposureListener;
        IFLYSplashAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "xunfei splash ad or container is null");
            return;
        }
        ad.showAd(container);
    }
}
