/*
 * Defers one of four show calls and picks which one by mode; ActivityAdHelper posts it in mode 0
 * to a handler. first and second are untyped and cast per mode, so the caller must pass matching
 * types or run throws ClassCastException.
 */
package com.albevo.combine.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.ICombineAd;

public final class DispatchRunnable implements Runnable {

    public final int mode;

    public final Object first;
    public final Object second;
    public final ICombineAd ad;
    public final CloseCallback callback;

    public DispatchRunnable(Object first, Object second, ICombineAd ad, CloseCallback callback, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Mode 0 expects an ActivityAdHelper and an AdConfigModel, mode 1 a Context and a
        // FrameLayout, and mode 2 a Context and an AdConfigModel. Any other value casts first to
        // Activity for the view overload.
        switch (mode) {
            default: {
                AdSdkUtils.showView((Activity) first, (FrameLayout) second, ad, callback);
                break;
            }
            case 0: {
                ActivityAdHelper.delegateShow((ActivityAdHelper) first, (AdConfigModel) second, (AbstractCombineAd) ad, callback);
                break;
            }
            case 1: {
                AdSdkUtils.showView((Context) first, (FrameLayout) second, ad, callback);
                break;
            }
            case 2: {
                AdSdkUtils.showAd((Context) first, (AdConfigModel) second, ad, callback);
            }
        }
    }
}
