/*
 * Adapts a loaded interstitial to the mixed-reward show contract. A show stores a wrapped exposure
 * listener on the shared combineAd and sends a win notice when the ad came from bidding. It then
 * registers the loss helper's lifecycle hook and shows the ad, and onDestroy undoes that
 * registration. Availability depends only on the ad object taken at construction.
 */
package com.albevo.combine.core.mix.reward.insterstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener;
import com.albevo.combine.utils.RandomJitter;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.interstitial.SigmobInterstitial;

import app.ad.reward2.MixRewardExposureWrapper;

public class SigmobMixRewardInterstitialWrapper extends RewardWrapper<SigmobInterstitial> {

    private final WindNewInterstitialAd interstitialAd;

    public SigmobMixRewardInterstitialWrapper(SigmobInterstitial sigmobInterstitial) {
        super(sigmobInterstitial);
        this.interstitialAd = sigmobInterstitial.getAd();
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
        // Guarded so destroy still completes when combineAd has no loss helper.
        if (combineAd.lossHelper != null) {
            combineAd.lossHelper.unregisterLifecycle();
        }
    }

    @Override
    public boolean showMixRewardAdInternal(Activity activity, JSONObject mixConfig, MixRewardAdExposureListener exposureListener) {
        // Set before any check, so even a show that returns false replaces the listener held on
        // combineAd.
        combineAd.exposureListener = new MixRewardExposureWrapper(exposureListener);
        if (interstitialAd != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
            if (combineAd.bidding) {
                // The win notice carries the auction price, a second price derived from it by
                // RandomJitter.randomShrink, and the currency code; ads that did not come from
                // bidding skip it.
                Map<String, Object> map = new HashMap<>();
                map.put("AUCTION_PRICE", combineAd.price);
                map.put("HIGHEST_LOSS_PRICE", RandomJitter.randomShrink(combineAd.price));
                map.put("CURRENCY", "CNY");
                interstitialAd.sendWinNotificationWithInfo(map);
            }
            combineAd.lossHelper.registerLifecycle();
            interstitialAd.show(null);
            return true;
        }
        return false;
    }
}
