package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.GdtSplashWrapper;
import elralin.GdtSplashAdapter;

/** A GDT splash as the launch ad, shown by GdtSplashWrapper. */
public class GdtTelvaRelWrapper extends TelvaRelSplashAdWrapper<GdtSplashAdapter> {

    public GdtTelvaRelWrapper(GdtSplashAdapter combineAd) {
        super(combineAd, new GdtSplashWrapper(combineAd));
    }
}
