package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import ad.interstitial.QmInterstitial;

import org.json.JSONObject;

/** Shows a loaded Qumeng interstitial; its interaction callbacks go to the exposure listener and the funnel. */
public class QmInterstitialWrapper extends InterstitialWrapper<QmInterstitial> {

    public QmInterstitialWrapper(QmInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        IMultiAdObject ad = combineAd.getAd();
        if (ad == null) {
            return;
        }
        ad.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
            @Override
            public void onADExposed() {
                exposureListener.onAdExpose(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onAdClick() {
                exposureListener.onAdClick(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onAdClose(android.os.Bundle bundle) {
                TrackFunnel.trackClose(combineAd);
                exposureListener.onAdClose(combineAd);
            }

            @Override
            public void onAdFailed(String message) {
                exposureListener.onAdRenderError(combineAd, message);
            }
        });
    }
}
