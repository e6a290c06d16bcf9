package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.VivoSplashWrapper;
import elralin.VivoSplashAdapter;

/** A vivo splash as the launch ad, shown by VivoSplashWrapper. */
public class VivoTelvaRelWrapper extends TelvaRelSplashAdWrapper<VivoSplashAdapter> {

    public VivoTelvaRelWrapper(VivoSplashAdapter combineAd) {
        super(combineAd, new VivoSplashWrapper(combineAd));
    }
}
