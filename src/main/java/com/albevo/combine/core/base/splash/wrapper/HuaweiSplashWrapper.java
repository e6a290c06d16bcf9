/*
 * Puts an already loaded PPSSplashView on screen. Availability needs the view to exist and to
 * report itself loaded. Showing stores the exposure listener on the record, checks the view and
 * container, then moves the view into the container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import elralin.HuaweiSplashAdapter;

/** Shows a loaded Huawei splash: the loaded PPSSplashView goes into the container. */
public class HuaweiSplashWrapper extends SplashWrapper<HuaweiSplashAdapter> {

    public HuaweiSplashWrapper(HuaweiSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.splashView != null && combineAd.splashView.isLoaded();
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        PPSSplashView view = combineAd.splashView;
        if (view == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "huawei splash view or container is null");
            return;
        }
        // An Android View can have only one parent and addView throws IllegalStateException
        // otherwise, so the view is detached from any earlier parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Whatever the container held before is cleared, so the splash view ends up as its only
        // child.
        container.removeAllViews();
        container.addView(view);
    }
}
