/*
 * Base for interstitial wrappers: it holds one loaded ad, subclasses supply
 * showInterstitialAdInternal for their SDK, and callers use the final showInterstitialAd.
 */
package com.albevo.combine.core.base.interstitial.wrapper;

import android.app.Activity;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;

import org.json.JSONObject;

/**
 * A loaded interstitial ad; showInterstitialAd shows it and reports to the listener.
 */
public abstract class InterstitialWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    /**
     * Set once in the constructor and shared with subclasses, which read the SDK ad and store
     * listeners through it.
     */
    public final T combineAd;

    public InterstitialWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public final void showInterstitialAd(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener) {
        showInterstitialAdInternal(activity, extra, exposureListener);
    }

    public abstract void showInterstitialAdInternal(Activity activity, JSONObject extra, InterstitialAdExposureListener exposureListener);

    /**
     * Destruction goes to the wrapped ad; the wrapper holds nothing else of its own.
     */
    public void onDestroy() {
        combineAd.onDestroy();
    }
}
