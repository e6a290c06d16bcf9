/*
 * Adapts a loaded ByteDance full-screen video ad to the shared interstitial wrapper. The SDK ad is
 * captured at construction and decides availability. Showing stores the listener and refuses to
 * proceed without an ad, a loader or a live activity. It then reports a jittered win price and the
 * full price, routes interaction callbacks to the combine ad's loader, and registers the loss
 * helper before showing. onDestroy unregisters that helper.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;

import org.json.JSONObject;

import ad.interstitial.TtFullScreenInterstitial;

public class TtInterstitialWrapper extends InterstitialWrapper<TtFullScreenInterstitial> {
    private static final String TAG = "TtInterstitialWrapper";

    private final TTFullScreenVideoAd interstitialAd;

    public TtInterstitialWrapper(TtFullScreenInterstitial combineAd) {
        super(combineAd);
        this.interstitialAd = combineAd.getAd();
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
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        combineAd.exposureListener = listener;
        // The loader is required because it becomes the ad's interaction listener below, and a
        // null listener would leave the show callbacks unhandled.
        if (interstitialAd == null || combineAd.loader == null || activity.isFinishing() || activity.isDestroyed()) {
            CombineLog.logTaggedError(TAG,"show tt half interstitial ad error");
            return;
        }
        // The win call gets a randomly shrunk price, while setPrice on the next line gets the
        // unshrunk combine price.
        double shrinkPrice = RandomJitter.randomShrink(combineAd.price);
        interstitialAd.win(shrinkPrice);
        interstitialAd.setPrice((double) combineAd.price);
        // Routes the SDK's full-screen interaction events to the loader that created this ad.
        interstitialAd.setFullScreenVideoAdInteractionListener(combineAd.loader);
        // Registered before showing so the helper is active for the whole display; onDestroy
        // reverses it.
        combineAd.lossHelper.registerLifecycle();
        interstitialAd.showFullScreenVideoAd(activity);
        CombineLog.logTaggedError(TAG,"tt test  show full screee");
        // Logs the shrunk price actually sent with the win call, not the full price.
        CombineLog.logInfoOrError("tt interstitial :" + shrinkPrice);
    }
}
