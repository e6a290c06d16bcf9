package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.heytap.msp.mobad.api.ad.HotSplashAd;
import elralin.OppoAdInfo;

/** An OPPO hot splash: it shows itself once loaded, so showing only hands over the exposure listener. */
public class OppoSplashWrapper extends SplashWrapper<OppoAdInfo> {

    public OppoSplashWrapper(OppoAdInfo combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        HotSplashAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "oppo splash ad or container is null");
            return;
        }
        // A HotSplashAd puts itself up once loaded; nothing more is drawn into the container.
    }
}
