package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.BeiziSplashWrapper;
import elralin.BeiziAd;

/** A BeiZi splash as the launch ad, shown by BeiziSplashWrapper. */
public class BeiziTelvaRelWrapper extends TelvaRelSplashAdWrapper<BeiziAd> {

    public BeiziTelvaRelWrapper(BeiziAd combineAd) {
        super(combineAd, new BeiziSplashWrapper(combineAd));
    }
}
