package com.albevo.combine.strategy.interstitial;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper;

/** The result of an interstitial request. */
public interface InterstitialAdLoadListener extends ILoadListener<InterstitialWrapper<?>> {
}
