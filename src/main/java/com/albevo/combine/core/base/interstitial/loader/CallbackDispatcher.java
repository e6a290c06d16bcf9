/*
 * Packs a deferred call into a Kotlin Function0. The constructor stores a target object and an
 * integer code, and invoke casts the target to the type that code expects before forwarding to a
 * close helper, a callback helper, or a countdown or load-error method. Each code must be paired
 * with a target of the matching type, since a mismatch fails with ClassCastException when invoke
 * runs, not at construction.
 */
package com.albevo.combine.core.base.interstitial.loader;

import com.albevo.combine.core.base.interstitial.wrapper.KyInterstitialWrapper;
import com.albevo.combine.core.base.interstitial.wrapper.QmInterstitialWrapper;
import com.albevo.combine.core.base.splash.wrapper.JadSplashWrapper;
import com.albevo.combine.core.mix.telvarel.splash.JadTelvaRelWrapper;
import com.albevo.combine.core.mix.reward.insterstitial.KyMixRewardInterstitialWrapper;
import com.albevo.combine.core.mix.reward.insterstitial.ExposureListener2;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.kyad.splash.IKySplashAd;
import com.albevo.combine.kyad.splash.KySplashView;

import ad.interstitial.TtFullScreenInterstitial;
import ad.interstitial.GdtInterstitial;
import ad.interstitial.KsInterstitial;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several callbacks, chosen by {@code type}, on {@code target}.
 */
public final class CallbackDispatcher implements Function0<Object> {
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        // Several codes share a handler: 3 and 7 both go to KyInterstitialWrapper.AdListener, and
        // 4, 6 and 8 all go to QmInterstitialWrapper.AdListener. Changing one of those helpers
        // therefore affects every code mapped to it.
        switch (type) {
            case 0:
                return GdtInterstitialLoader.GdtAdListener.forceCloseAd((GdtInterstitial) target);
            case 1:
                return KsInterstitialInteractionListener.forceClose((KsInterstitial) target);
            case 2:
                return TtInteractionListener.forceCloseAd((TtFullScreenInterstitial) target);
            case 3:
                return KyInterstitialWrapper.AdListener.invokeCallback((KyInterstitialWrapper.AdListener) target);
            case 4:
                return QmInterstitialWrapper.AdListener.invokeCallback((QmInterstitialWrapper.AdListener) target);
            case 5:
                return JadSplashWrapper.invokeCallback((JadSplashWrapper) target);
            case 6:
                return QmInterstitialWrapper.AdListener.invokeCallback((QmInterstitialWrapper.AdListener) target);
            case 7:
                return KyInterstitialWrapper.AdListener.invokeCallback((KyInterstitialWrapper.AdListener) target);
            case 8:
                return QmInterstitialWrapper.AdListener.invokeCallback((QmInterstitialWrapper.AdListener) target);
            case 9:
                // Code 9 reaches the splash wrapper held inside a JadTelvaRelWrapper instead of
                // taking a JadSplashWrapper directly.
                return JadSplashWrapper.invokeCallback((JadSplashWrapper) ((JadTelvaRelWrapper) target).splashWrapper);
            case 10:
                return KyMixRewardInterstitialWrapper.AdListener.forceCloseAd((KyMixRewardInterstitialWrapper.AdListener) target);
            case 11:
                return ExposureListener2.forceCloseAd((ExposureListener2) target);
            // Codes 12 to 15 and the default call the listener and return null. Codes 13 to 15 and
            // the default report the same fixed error code and message to different load-listener
            // types.
            case 12:
                ((KySplashView.SplashImageListener) target).onCountDownFinish();
                return null;
            case 13:
                ((IKyRdFeedAd.LoadListener) target).onLoadError(4003, "img load failed");
                return null;
            case 14:
                ((IKySplashAd.LoadListener) target).onLoadError(4003, "img load failed");
                return null;
            case 15:
                ((IKyFeedAd.LoadListener) target).onLoadError(4003, "img load failed");
                return null;
            // Any code not listed above, including negative values and anything above 15, lands
            // here and expects an IKyInterstitialAd.LoadListener.
            default:
                ((IKyInterstitialAd.LoadListener) target).onLoadError(4003, "img load failed");
                return null;
        }
    }
}
