package com.albevo.combine.core;

import android.content.Context;

import com.albevo.combine.core.base.ICombineAd;

/**
 * What a request hands to the app: the loaded ad behind a format's own show methods.
 */
public interface IWrapper<T extends ICombineAd<?>> {
    T getCombineAd();

    /** False once the ad can no longer be shown (expired, shown or released). */
    boolean isAvailable(Context context);
}
