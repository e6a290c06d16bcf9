package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.view.ViewGroup;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;

/**
 * A loaded splash ad; showSplashAd shows it in the container and reports exposure, click, skip
 * and close to the listener.
 */
public abstract class SplashWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public SplashWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public abstract void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener);

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
