package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.R;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.listener.InterstitialExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.interstitial.BaiduDialogInterstitial;

import org.json.JSONObject;

/** Shows a loaded in-house (albevo) interstitial; its exposure callbacks go to the exposure listener and the funnel. */
public class KyInterstitialWrapper extends InterstitialWrapper<BaiduDialogInterstitial> {

    public KyInterstitialWrapper(BaiduDialogInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        IKyInterstitialAd ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.setExposureListener(new InterstitialExposureListener() {
            @Override
            public void onExposure() {
                exposureListener.onAdExpose(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onClick() {
                exposureListener.onAdClick(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onError(int code, String message) {
                exposureListener.onAdRenderError(combineAd, code + "|" + message);
            }

            @Override
            public void onAdClose() {
                TrackFunnel.trackClose(combineAd);
                exposureListener.onAdClose(combineAd);
            }
        });
        ad.showInterstitialAd(activity);
    }
}
