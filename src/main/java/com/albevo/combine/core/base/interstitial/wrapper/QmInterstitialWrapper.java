package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import org.json.JSONObject;

import ad.interstitial.QmInterstitial;

/** Shows a loaded Qumeng interstitial over the activity and reports exposure, click, close and failure to the exposure listener. */
public class QmInterstitialWrapper extends InterstitialWrapper<QmInterstitial> {

    public QmInterstitialWrapper(QmInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        // The Qumeng record keeps no listener; this show passes the events on itself.
        IMultiAdObject ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "qm interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onAdClose(android.os.Bundle bundle) {
                listener.onAdClose(combineAd);
            }

            @Override
            public void onAdFailed(String message) {
                listener.onAdRenderError(combineAd, message);
            }
        });
    }
}
