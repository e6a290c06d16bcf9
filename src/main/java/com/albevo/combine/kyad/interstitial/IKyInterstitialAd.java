package com.albevo.combine.kyad.interstitial;

import android.app.Dialog;
import android.content.Context;

import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.listener.InterstitialExposureListener;

/** A loaded Ky interstitial ad, shown in a dialog. */
public interface IKyInterstitialAd {

    interface LoadListener {
        void onAdLoaded(IKyInterstitialAd ad);

        void onLoadError(int code, String message);
    }

    KyAdModel getKyAdModel();

    boolean isDownload();

    int getPrice();

    void setExposureListener(InterstitialExposureListener listener);

    void showInterstitialAd(Context context);

    /** The dialog on screen, or null before it is shown. */
    Dialog getDialog();
}
