/*
 * Shows a loaded Baidu splash into a given container, where availability means only that the
 * wrapper holds an ad object.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.baidu.mobads.sdk.api.SplashAd;
import elralin.BaiduAdWrapper;

/** Shows a loaded Baidu splash in the container; its load listener reports to the exposure listener. */
public class BdSplashWrapper extends SplashWrapper<BaiduAdWrapper> {

    public BdSplashWrapper(BaiduAdWrapper combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        // Set before the checks, so the listener is in place even on the error path.
        combineAd.exposureListener = exposureListener;
        SplashAd ad = combineAd.getAd();
        if (ad == null || container == null) {
            // A missing ad or container is reported straight to the listener as a render error.
            // exposureListener is called here without a null check, so callers must pass one.
            exposureListener.onAdRenderError(combineAd, "baidu splash ad or container is null");
            return;
        }
        ad.show(container);
    }
}
