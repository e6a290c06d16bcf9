package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.TtSplashWrapper;
import elralin.TtSplashAdapter;

/** A CSJ (ocean engine) splash as the launch ad, shown by TtSplashWrapper. */
public class TtTelvaRelWrapper extends TelvaRelSplashAdWrapper<TtSplashAdapter> {

    public TtTelvaRelWrapper(TtSplashAdapter combineAd) {
        super(combineAd, new TtSplashWrapper(combineAd));
    }
}
