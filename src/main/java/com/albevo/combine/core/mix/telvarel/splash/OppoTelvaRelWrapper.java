package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.OppoSplashWrapper;
import elralin.OppoAdInfo;

/** An OPPO splash as the launch ad, shown by OppoSplashWrapper. */
public class OppoTelvaRelWrapper extends TelvaRelSplashAdWrapper<OppoAdInfo> {

    public OppoTelvaRelWrapper(OppoAdInfo combineAd) {
        super(combineAd, new OppoSplashWrapper(combineAd));
    }
}
