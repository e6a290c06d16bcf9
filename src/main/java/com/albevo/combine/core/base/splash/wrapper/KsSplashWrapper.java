package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;

import elralin.KsAdWrapper;

/**
 * Shows a loaded Kuaishou splash: the record's callback builds the splash view into the container,
 * and KsSplashAdListener reports to the exposure listener.
 */
public class KsSplashWrapper extends SplashWrapper<KsAdWrapper> {

    public KsSplashWrapper(KsAdWrapper combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.splashAd != null && combineAd.callback != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        if (combineAd.callback == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "ks splash ad or container is null");
            return;
        }
        combineAd.callback.invoke(container);
    }
}
