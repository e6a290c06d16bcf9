/*
 * Links a preloaded MBSplashHandler on the record to SplashWrapper: availability needs only the
 * handler object. Showing puts the exposure listener on the record, then either reports a render
 * error or passes the container to the handler's show call.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.mbridge.msdk.out.MBSplashHandler;
import elralin.MintegralSplashAdapter;

/** Shows a preloaded Mintegral splash in the container. */
public class MTGSplashWrapper extends SplashWrapper<MintegralSplashAdapter> {

    public MTGSplashWrapper(MintegralSplashAdapter combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        MBSplashHandler ad = combineAd.getAd();
        // A null handler or container means one render error and no call into the SDK.
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "mintegral splash ad or container is null");
            return;
        }
        ad.show(container);
    }
}
