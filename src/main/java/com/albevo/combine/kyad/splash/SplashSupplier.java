/*
 * No-argument callback selected by kind. Kind 0 performs a timed click on the view held in third,
 * using the tracker held in second. Any other kind wraps the model held in second in a new
 * KySplashAd and hands it to the load listener held in first. Both branches return null.
 */
package com.albevo.combine.kyad.splash;

import app.ad.download.ClickPositionTracker;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.albevo.combine.business.model.kyad.KySplashAdModel;

public final class SplashSupplier implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SplashSupplier(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((KySplashView) first).handleTimedClick((View) this.third, (ClickPositionTracker) second);
                return null;
            default:
                IKySplashAd.LoadListener callbackListener = (IKySplashAd.LoadListener) first;
                KySplashAdModel adModel = (KySplashAdModel) second;
                // Building the KySplashAd sends its show report before onAdLoaded runs.
                callbackListener.onAdLoaded(new KySplashAd(adModel));
                return null;
        }
    }
}
