/*
 * Shows an interstitial as the launch ad by delegating to the InterstitialWrapper that each
 * network subclass builds from the same ad object. Availability, display and teardown all pass to
 * that wrapper. An adapter listener relays its exposure, click, close, skip and render-error
 * events to the launch-ad listener with the same arguments. Unlike the full-screen variant, this
 * class adds no error report of its own, so a failed show reaches the caller only through the
 * wrapper's callbacks.
 */
package com.albevo.combine.core.mix.telvarel.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/** An interstitial as the launch ad: the network's interstitial wrapper shows it over the screen. */
public abstract class TelvaRelInterstitialAdWrapper<T extends AbstractCombineAd<?>> extends TelvaRelAdWrapper<T> {
    /**
     * The network-specific wrapper that does the actual showing. It is set once in the constructor
     * and shared by isAvailable, showLaunchAd and onDestroy.
     */
    public final InterstitialWrapper<T> interstitialWrapper;

    protected TelvaRelInterstitialAdWrapper(T combineAd, InterstitialWrapper<T> interstitialWrapper) {
        super(combineAd);
        this.interstitialWrapper = interstitialWrapper;
    }

    /**
     * Reports whatever the interstitial wrapper says for this context.
     */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return interstitialWrapper.isAvailable(context);
    }

    /**
     * True because the wrapper shows the ad over the screen instead of inside the parent view.
     */
    @Override
    public boolean isInterstitialAd() {
        return true;
    }

    @Override
    public void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo, TelvaRelAdExposureListener exposureListener) {
        // The parent view is not passed on; the wrapper gets the activity and abInfo. Each
        // callback simply forwards to exposureListener, so events arrive in the order the wrapper
        // emits them.
        interstitialWrapper.showInterstitialAd(activity, abInfo, new InterstitialAdExposureListener() {
            @Override
            public boolean onExposureFailed(CacheKey cacheKey) {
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
        });
    }

    /**
     * Destruction belongs to the interstitial wrapper, which was built around combineAd.
     */
    @Override
    public void onDestroy() {
        interstitialWrapper.onDestroy();
    }
}
