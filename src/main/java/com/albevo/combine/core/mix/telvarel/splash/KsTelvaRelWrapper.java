package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.KsSplashWrapper;
import elralin.KsAdWrapper;

/** A Kuaishou splash as the launch ad, shown by KsSplashWrapper. */
public class KsTelvaRelWrapper extends TelvaRelSplashAdWrapper<KsAdWrapper> {

    public KsTelvaRelWrapper(KsAdWrapper combineAd) {
        super(combineAd, new KsSplashWrapper(combineAd));
    }
}
