package com.albevo.combine.core.mix.mixinterstitial;

import android.app.Activity;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;

import org.json.JSONObject;

/**
 * A loaded mixed interstitial ad (an interstitial, or a self-rendered feed ad shown as one);
 * showMixInterstitialAd shows it and reports to the listener.
 */
public abstract class MixInterstitialWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public MixInterstitialWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public final void showMixInterstitialAd(Activity activity, JSONObject extra, MixInterstitialAdExposureListener exposureListener) {
        showMixInterstitialAdInternal(activity, extra, exposureListener);
    }

    public abstract void showMixInterstitialAdInternal(Activity activity, JSONObject extra, MixInterstitialAdExposureListener exposureListener);

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
