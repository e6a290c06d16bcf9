/*
 * Puts a network's interstitial wrapper behind the mixed interstitial interface: availability,
 * showing and teardown go to the InterstitialWrapper given at construction. Showing passes an
 * InterstitialAdExposureListener that relays each event one to one to the caller's
 * MixInterstitialAdExposureListener, skip and video completion included. It also returns the
 * caller's answer when a cached ad fails to expose.
 */
package com.albevo.combine.core.mix.mixinterstitial.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper;
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/** An interstitial in a mixed interstitial group: the network's interstitial wrapper shows it. */
public abstract class MixInterstitialAdWrapper<T extends AbstractCombineAd<?>> extends MixInterstitialWrapper<T> {
    /**
     * In each subclass shown, this is built from the same combineAd that the base class holds.
     */
    public final InterstitialWrapper<T> interstitialWrapper;

    protected MixInterstitialAdWrapper(T combineAd, InterstitialWrapper<T> interstitialWrapper) {
        super(combineAd);
        this.interstitialWrapper = interstitialWrapper;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        // Availability is the wrapped interstitial's; this class adds no check of its own.
        return interstitialWrapper.isAvailable(context);
    }

    @Override
    public void showMixInterstitialAdInternal(Activity activity, JSONObject extra, MixInterstitialAdExposureListener exposureListener) {
        // The listener is a thin relay; a null exposureListener is not rejected here and would
        // throw only when an event is relayed.
        interstitialWrapper.showInterstitialAd(activity, extra, new InterstitialAdExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
                // The caller's boolean goes back unchanged to the interstitial wrapper.
                return exposureListener.onExposureFailed(cacheKey);
            }

            @Override
            public void onAdExpose(ICombineAd<?> ad) {
                exposureListener.onAdExpose(ad);
            }

            @Override
            public void onAdClick(ICombineAd<?> ad) {
                exposureListener.onAdClick(ad);
            }

            @Override
            public void onAdClose(ICombineAd<?> ad) {
                exposureListener.onAdClose(ad);
            }

            @Override
            public void onAdSkip(ICombineAd<?> ad) {
                exposureListener.onAdSkip(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }

            @Override
            public void onVideoComplete() {
                // This event carries no ad, in both the plain and the mixed listener.
                exposureListener.onVideoComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Replaces the base teardown: only the interstitial wrapper's onDestroy runs, and
        // combineAd.onDestroy is not called here.
        interstitialWrapper.onDestroy();
    }
}
