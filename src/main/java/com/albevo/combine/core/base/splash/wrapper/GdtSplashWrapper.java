/*
 * Links a fetched SplashAD on the record to SplashWrapper. Availability needs both the ad object
 * and the SDK's own validity flag. showSplashAd stores the exposure listener on the record, then
 * shows the ad in the container or reports a render error when either is null.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.qq.e.ads.splash.SplashAD;

import elralin.GdtSplashAdapter;

/** Shows a fetched GDT splash in the container; its load listener reports to the exposure listener. */
public class GdtSplashWrapper extends SplashWrapper<GdtSplashAdapter> {

    public GdtSplashWrapper(GdtSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        SplashAD ad = combineAd.getAd();
        // An ad object can exist and still report itself invalid; then isAvailable is false.
        // showSplashAd below checks only for null, not validity.
        return ad != null && ad.isValid();
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        SplashAD ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "gdt splash ad or container is null");
            return;
        }
        ad.showAd(container);
    }
}
