package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.GroMoreSplashWrapper;
import elralin.GromoreSplashAdapter;

/** A GroMore (split) splash as the launch ad, shown by GroMoreSplashWrapper. */
public class GroMoreTelvaRelWrapper extends TelvaRelSplashAdWrapper<GromoreSplashAdapter> {

    public GroMoreTelvaRelWrapper(GromoreSplashAdapter combineAd) {
        super(combineAd, new GroMoreSplashWrapper(combineAd));
    }
}
