package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.shu.priory.IFLYInterstitialAd;
import com.albevo.combine.view.InterstitialAdDialog;

import org.json.JSONObject;

import ad.interstitial.IflyInterstitialAd;

/** Shows a loaded iFlytek interstitial inside the app's InterstitialAdDialog. */
public class XunFeiInterstitialWrapper extends InterstitialWrapper<IflyInterstitialAd> {

    public XunFeiInterstitialWrapper(IflyInterstitialAd combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.setExposureListener(listener);
        IFLYInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "xunfei interstitial ad is null or the activity is gone");
            }
            return;
        }
        // The iFlytek view shows inside the app's own dialog, kept on the record for closing.
        InterstitialAdDialog dialog = new InterstitialAdDialog(activity, ad);
        combineAd.setAdDialog(dialog);
        dialog.show();
    }
}
