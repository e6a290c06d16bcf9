package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.LxSplashWrapper;
import elralin.LxSplashAd;

/** A LX splash as the launch ad, shown by LxSplashWrapper. */
public class LxTelvaRelWrapper extends TelvaRelSplashAdWrapper<LxSplashAd> {

    public LxTelvaRelWrapper(LxSplashAd combineAd) {
        super(combineAd, new LxSplashWrapper(combineAd));
    }
}
