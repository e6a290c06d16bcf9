/*
 * Shows a splash as the launch ad by handing the activity and parent view to the network's
 * SplashWrapper, which each subclass builds from the same ad object. Availability, display and
 * teardown all go to that wrapper. An adapter listener relays exposure, click, close, skip,
 * transfer and render-error events to the launch-ad listener unchanged. Transfer is forwarded by
 * none of the full-screen, interstitial or feed variants.
 */
package com.albevo.combine.core.mix.telvarel.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.splash.wrapper.SplashWrapper;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import ad.exposure.CacheKey;

import org.json.JSONObject;

/** A splash as the launch ad: the network's splash wrapper shows it in the parent. */
public abstract class TelvaRelSplashAdWrapper<T extends AbstractCombineAd<?>> extends TelvaRelAdWrapper<T> {
    /**
     * The network-specific splash wrapper, set once in the constructor and used for availability,
     * showing and destroy.
     */
    public final SplashWrapper<T> splashWrapper;

    protected TelvaRelSplashAdWrapper(T combineAd, SplashWrapper<T> splashWrapper) {
        super(combineAd);
        this.splashWrapper = splashWrapper;
    }

    /**
     * Availability is the splash wrapper's answer for this context.
     */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return splashWrapper.isAvailable(context);
    }

    @Override
    public void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo, TelvaRelAdExposureListener exposureListener) {
        // Unlike the full-screen and interstitial variants, this one hands the parent on, because
        // the splash is drawn inside it.
        splashWrapper.showSplashAd(activity, parent, new SplashAdExposureListener() {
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

            // A splash-specific event, passed through with the same ad like every other callback.
            @Override
            public void onAdTransfer(ICombineAd<?> ad) {
                exposureListener.onAdTransfer(ad);
            }

            @Override
            public void onAdRenderError(ICombineAd<?> ad, String message) {
                exposureListener.onAdRenderError(ad, message);
            }
        });
    }

    /**
     * Destruction is delegated to the splash wrapper.
     */
    @Override
    public void onDestroy() {
        splashWrapper.onDestroy();
    }
}
