/*
 * Shows a loaded IMultiAdObject through the activity and maps the SDK's interaction callbacks onto
 * the exposure listener. Exposure and click pass straight through. A close becomes onAdTransfer,
 * since the splash is over. A failure becomes a render error carrying the SDK's message.
 * Availability needs only the ad object on the record.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import elralin.QmAdInfo;

/** Shows a loaded Qumeng splash over the activity and reports exposure, click, close and failure to the exposure listener. */
public class QmSplashWrapper extends SplashWrapper<QmAdInfo> {

    public QmSplashWrapper(QmAdInfo combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        // The listener is stored before any check, so the record keeps it even if this call ends
        // in a render error.
        combineAd.exposureListener = exposureListener;
        IMultiAdObject ad = combineAd.getAd();
        if (ad == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "qm splash ad or container is null");
            return;
        }
        // The SDK is given the activity, not the container; the container only takes part in the
        // null check above.
        ad.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                exposureListener.onAdExpose(combineAd);
            }

            @Override
            public void onAdClick() {
                exposureListener.onAdClick(combineAd);
            }

            @Override
            public void onAdClose(android.os.Bundle bundle) {
                // The close Bundle is ignored; any close counts as the end of the splash and moves
                // the listener on.
                exposureListener.onAdTransfer(combineAd);
            }

            @Override
            public void onAdFailed(String message) {
                // The SDK's failure text becomes the render error message unchanged.
                exposureListener.onAdRenderError(combineAd, message);
            }
        });
    }
}
