/*
 * Adapts a loaded Sigmob interstitial to the shared interstitial wrapper, so callers can check
 * availability, show it and release it. The SDK ad object is captured once at construction, and
 * every later check reads that copy. Showing stores the listener, aborts on a missing ad or
 * listener or a dying activity, sends a win notice when bidding, registers the loss helper, then
 * shows. onDestroy undoes the loss-helper registration.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.utils.RandomJitter;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.interstitial.SigmobInterstitial;

public class SigmobInterstitialWrapper extends InterstitialWrapper<SigmobInterstitial> {

    private static final String TAG = "TtInterstitialWrapper";

    /**
     * Null here makes isAvailable false and makes every show attempt return early.
     */
    private final WindNewInterstitialAd interstitialAd;

    public SigmobInterstitialWrapper(SigmobInterstitial combineAd) {
        super(combineAd);
        this.interstitialAd = combineAd.getAd();
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // The context is ignored; availability only means an ad object existed at construction.
        return interstitialAd != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that destroying an ad without a loss helper does not throw.
        if (combineAd.lossHelper != null) {
            combineAd.lossHelper.unregisterLifecycle();
        }
    }

    @Override
    public void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener listener) {
        // Stored before the guard, so even an aborted show leaves this listener on the combine ad.
        combineAd.exposureListener = listener;
        if (interstitialAd == null || listener == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // In bidding mode the map reports our price as the auction price and a randomly shrunk
        // copy as the highest losing price, in CNY.
        if (combineAd.bidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("AUCTION_PRICE", combineAd.price);
            map.put("HIGHEST_LOSS_PRICE", RandomJitter.randomShrink(combineAd.price));
            map.put("CURRENCY", "CNY");
            interstitialAd.sendWinNotificationWithInfo(map);
        }
        // Registered just before showing; onDestroy is the matching unregister.
        combineAd.lossHelper.registerLifecycle();
        interstitialAd.show(null);
    }
}
