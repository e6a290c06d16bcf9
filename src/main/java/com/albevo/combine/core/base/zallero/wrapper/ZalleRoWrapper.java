package com.albevo.combine.core.base.zallero.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;

/**
 * A loaded rewarded interstitial ad (a native interstitial of KS or CSJ); usable while the
 * network's ad object is there.
 */
public abstract class ZalleRoWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public ZalleRoWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.getAd() != null;
    }

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
