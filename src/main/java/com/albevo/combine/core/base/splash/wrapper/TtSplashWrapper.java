/*
 * Links a loaded CSJSplashAd on the record to SplashWrapper. isAvailable asks only whether the ad
 * object exists. showSplashAd stores the exposure listener on the record, then either reports a
 * render error for a missing ad or container, or lets the SDK put its splash view into the
 * container.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import elralin.TtSplashAdapter;

/** Shows a loaded CSJ (Ocean Engine / GroMore) splash in the container; its load listener reports to the exposure listener. */
public class TtSplashWrapper extends SplashWrapper<TtSplashAdapter> {

    public TtSplashWrapper(TtSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        CSJSplashAd ad = combineAd.getAd();
        // Either null gives one render error and skips showSplashView entirely.
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "tt splash ad or container is null");
            return;
        }
        ad.showSplashView(container);
    }
}
