package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.listener.InterstitialExposureListener;

import org.json.JSONObject;

import ad.interstitial.BaiduDialogInterstitial;

/** Shows a loaded in-house Ky interstitial in its dialog and reports exposure, click, error and close to the exposure listener. */
public class KyInterstitialWrapper extends InterstitialWrapper<BaiduDialogInterstitial> {

    public KyInterstitialWrapper(BaiduDialogInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        // The Ky record keeps no listener; this show passes the events on itself.
        IKyInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "ky interstitial ad is null or the activity is gone");
            }
            return;
        }
        ad.setExposureListener(new InterstitialExposureListener() {
            @Override
            public void onExposure() {
                listener.onAdExpose(combineAd);
            }

            @Override
            public void onClick() {
                listener.onAdClick(combineAd);
            }

            @Override
            public void onError(int code, String message) {
                listener.onAdRenderError(combineAd, code + "|" + message);
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(combineAd);
            }
        });
        ad.showInterstitialAd(activity);
        // Kept on the record so a force close can dismiss it.
        combineAd.dialog = ad.getDialog();
    }
}
