/*
 * Puts the view of a loaded ITanxSplashExpressAd into the container. Availability needs only the
 * ad object. Showing stores the exposure listener, then checks in two stages: ad and container
 * first, then the ad's view. Each stage reports its own render error. Only after both does the
 * view move into the container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import android.view.View;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import elralin.AdLoaderHolder;

/** Shows a loaded Tanx express splash: its view goes into the container. */
public class TanxSplashWrapper extends SplashWrapper<AdLoaderHolder> {

    public TanxSplashWrapper(AdLoaderHolder combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        ITanxSplashExpressAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "tanx splash ad or container is null");
            return;
        }
        View view = ad.getAdView();
        // An ad object can exist while getAdView returns null, so the view gets its own check and
        // message.
        if (view == null) {
            exposureListener.onAdRenderError(combineAd, "tanx splash view is null");
            return;
        }
        // A view that is still attached elsewhere would make addView throw IllegalStateException,
        // so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Earlier children are cleared, leaving the express view as the container's only child.
        container.removeAllViews();
        container.addView(view);
    }
}
