package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.kyad.splash.IKySplashAd;
import elralin.KyAdInfo;

/** Shows a loaded in-house Ky splash in the container; KySplashExposureListener, set at load, reports to the exposure listener. */
public class KySplashWrapper extends SplashWrapper<KyAdInfo> {

    public KySplashWrapper(KyAdInfo combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        IKySplashAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "ky splash ad or container is null");
            return;
        }
        // The view is built from the values held now, so the record goes in before showAd.
        ad.setCombineAd(combineAd);
        ad.showAd(container);
    }
}
