package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.TanxSplashWrapper;
import elralin.AdLoaderHolder;

/** A Tanx splash as the launch ad, shown by TanxSplashWrapper. */
public class TanxTelvaRelWrapper extends TelvaRelSplashAdWrapper<AdLoaderHolder> {

    public TanxTelvaRelWrapper(AdLoaderHolder combineAd) {
        super(combineAd, new TanxSplashWrapper(combineAd));
    }
}
