package com.albevo.combine.strategy.mixinterstitial;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper;

/** The result of a mixed interstitial request. */
public interface MixInterstitialAdLoadListener extends ILoadListener<MixInterstitialWrapper<?>> {
}
