/*
 * Shows a GroMore interstitial by attaching a fresh listener on each show. That listener forwards
 * show, click and close to the exposure listener and records each stage in the funnel. Unlike the
 * wrappers that store the listener on the ad, nothing is kept on combineAd here.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;

import ad.interstitial.GromoreInterstitial;

import org.json.JSONObject;

/** Shows a loaded GroMore interstitial; its show callbacks go to the exposure listener and the funnel. */
public class GroMoreInterstitialWrapper extends InterstitialWrapper<GromoreInterstitial> {

    public GroMoreInterstitialWrapper(GromoreInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        GMInterstitialAd ad = combineAd.getAd();
        // With no ad it returns without calling the listener at all.
        if (ad == null) {
            return;
        }
        // Set before showAd so the show event is caught.
        ad.setAdInterstitialListener(new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                exposureListener.onAdExpose(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
            }

            @Override
            public void onInterstitialAdClick() {
                exposureListener.onAdClick(combineAd);
                TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
            }

            @Override
            public void onInterstitialClosed() {
                // On close, the funnel's close record comes before the listener's onAdClose; on
                // show and click the listener comes first and the funnel second.
                TrackFunnel.trackClose(combineAd);
                exposureListener.onAdClose(combineAd);
            }
        });
        ad.showAd(activity);
    }
}
