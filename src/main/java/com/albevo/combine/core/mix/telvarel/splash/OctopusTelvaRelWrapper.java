package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.OctopusSplashWrapper;
import elralin.ZhangyuSplashAd;

/** An Octopus (Zhangyu) splash as the launch ad, shown by OctopusSplashWrapper. */
public class OctopusTelvaRelWrapper extends TelvaRelSplashAdWrapper<ZhangyuSplashAd> {

    public OctopusTelvaRelWrapper(ZhangyuSplashAd combineAd) {
        super(combineAd, new OctopusSplashWrapper(combineAd));
    }
}
