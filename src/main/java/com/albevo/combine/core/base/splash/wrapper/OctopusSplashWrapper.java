package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.octopus.ad.SplashAd;
import elralin.ZhangyuSplashAd;

/** Shows a loaded Octopus (zhangyu) splash: the layout the SDK drew into goes into the container. */
public class OctopusSplashWrapper extends SplashWrapper<ZhangyuSplashAd> {

    public OctopusSplashWrapper(ZhangyuSplashAd combineAd) {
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
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "zhangyu splash ad or container is null");
            return;
        }
        ViewGroup layout = combineAd.layout;
        if (layout == null) {
            exposureListener.onAdRenderError(combineAd, "zhangyu splash layout is null");
            return;
        }
        // The SDK drew into layout at load time; the layout goes into the container.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        container.removeAllViews();
        container.addView(layout);
    }
}
