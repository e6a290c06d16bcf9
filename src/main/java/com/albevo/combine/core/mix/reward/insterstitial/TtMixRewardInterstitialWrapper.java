/*
 * Adapts a loaded full-screen video ad to the mixed-reward show contract. A show goes ahead only
 * when the ad, the loader on combineAd and a live activity are all present. It then reports the
 * win, sets the price, registers the loss helper's lifecycle hook, makes the loader the ad's
 * interaction listener and shows the ad. onDestroy removes that lifecycle registration.
 */
package com.albevo.combine.core.mix.reward.insterstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.ActivityLifecycleAdapter;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;

import org.json.JSONObject;

import ad.interstitial.TtFullScreenInterstitial;

import app.ad.reward2.MixRewardExposureWrapper;

public class TtMixRewardInterstitialWrapper extends RewardWrapper<TtFullScreenInterstitial> {

    private static final String TAG = "TtInterstitialWrapper";

    private final TTFullScreenVideoAd interstitialAd;


    private ActivityLifecycleAdapter lifeCycle;

    public TtMixRewardInterstitialWrapper(TtFullScreenInterstitial ttInterstitial) {
        super(ttInterstitial);
        this.interstitialAd = ttInterstitial.getAd();
    }

    @Override
    public AdConfigModel getConfig() {
        return combineAd.config;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return interstitialAd != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (combineAd.lossHelper != null) {
            combineAd.lossHelper.unregisterLifecycle();
        }
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject mixConfig, MixRewardAdExposureListener exposureListener) {
        // The wrapped listener replaces the one on combineAd even when the guard below refuses the
        // show.
        combineAd.exposureListener = new MixRewardExposureWrapper(exposureListener);
        if (interstitialAd != null && combineAd.loader != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The win is reported with a value derived by RandomJitter.randomShrink from
            // combineAd.price, while setPrice gets the price itself as a double; the derived value
            // is also what gets logged after the show.
            double ecpm = RandomJitter.randomShrink(combineAd.price);
            interstitialAd.win(ecpm);
            interstitialAd.setPrice((double) combineAd.price);
            combineAd.lossHelper.registerLifecycle();
            // The guard above requires a non-null loader because it becomes the receiver of the
            // ad's interaction callbacks here.
            interstitialAd.setFullScreenVideoAdInteractionListener(combineAd.loader);
            interstitialAd.showFullScreenVideoAd(activity);
            CombineLog.logInfoOrError("tt interstitial :" + ecpm);
            return true;
        }
        CombineLog.logTaggedError(TAG, "show tt half interstitial ad error");
        return false;
    }
}
