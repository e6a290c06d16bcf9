package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.FengLanSplashWrapper;
import elralin.FengLanAd;

/** A FengLan splash as the launch ad, shown by FengLanSplashWrapper. */
public class FengLanTelvaRelWrapper extends TelvaRelSplashAdWrapper<FengLanAd> {

    public FengLanTelvaRelWrapper(FengLanAd combineAd) {
        super(combineAd, new FengLanSplashWrapper(combineAd));
    }
}
