package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import elralin.VivoSplashAdapter;

/** A vivo splash: its view reaches its own listener when ready and is kept on the record; showing puts it into the container. */
public class VivoSplashWrapper extends SplashWrapper<VivoSplashAdapter> {

    public VivoSplashWrapper(VivoSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        UnifiedVivoSplashAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "vivo splash ad or container is null");
            return;
        }
        container.addView(combineAd.view);
    }
}
