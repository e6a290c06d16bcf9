package com.albevo.combine.core.base.splash.wrapper;

import android.view.View;

import com.albevo.combine.business.model.kyad.KyInterstitialAdModel;
import com.albevo.combine.business.model.kyad.KyRdFeedAdModel;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.view.SplashAdView;

import app.ad.view.KyRdFeedAdView;
import app.ad2.InterstitialAdView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One callback for three uses, chosen by kind: 25 is a shake on a splash ad (a click on its shake
 * view), 26 and 27 deliver a Ky self-rendered feed or interstitial ad once its image is loaded.
 */
public final class ShakeListener implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShakeListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 25:
                return SplashAdView.onShakeTriggered((SplashAdView) first, (View) second);
            case 26:
                ((IKyRdFeedAd.LoadListener) first).onAdLoaded(new KyRdFeedAdView((KyRdFeedAdModel) second));
                return Unit.INSTANCE;
            default:
                ((IKyInterstitialAd.LoadListener) first).onAdLoaded(new InterstitialAdView((KyInterstitialAdModel) second));
                return Unit.INSTANCE;
        }
    }
}
