package com.albevo.combine.core.mix.telvarel;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;

import org.json.JSONObject;

/**
 * A loaded mixed splash ad: a splash, or an interstitial or feed ad shown at launch. showLaunchAd
 * shows it in the parent (an interstitial needs none) and reports to the listener.
 */
public abstract class TelvaRelAdWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public TelvaRelAdWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    /** True when the ad shows itself over the screen instead of inside a parent. */
    public boolean isInterstitialAd() {
        return false;
    }

    public abstract void showLaunchAd(Activity activity, @Nullable ViewGroup parent, JSONObject abInfo,
                                      TelvaRelAdExposureListener exposureListener);

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
