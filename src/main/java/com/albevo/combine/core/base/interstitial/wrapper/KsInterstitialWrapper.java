package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.albevo.combine.utils.AdSoundUtil;

import org.json.JSONObject;

import ad.interstitial.KsInterstitial;

/** Shows a loaded Kuaishou interstitial; the loader's interaction listener reports to the exposure listener. */
public class KsInterstitialWrapper extends InterstitialWrapper<KsInterstitial> {

    public KsInterstitialWrapper(KsInterstitial combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // The listener is stored before the guard, so it stays set even when show aborts.
        combineAd.exposureListener = listener;
        KsInterstitialAd ad = combineAd.getAd();
        if (ad == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdRenderError(combineAd, "ks interstitial ad is null or the activity is gone");
            }
            return;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(AdSoundUtil.isVideoSoundEnable(combineAd))
                .showLandscape(false)
                .build();
        ad.showInterstitialAd(activity, config);
    }
}
