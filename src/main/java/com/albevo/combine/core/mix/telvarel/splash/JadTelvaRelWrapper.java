package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.JadSplashWrapper;
import elralin.JadAdWrapper;

/** A JD splash as the launch ad, shown by JadSplashWrapper. */
public class JadTelvaRelWrapper extends TelvaRelSplashAdWrapper<JadAdWrapper> {

    public JadTelvaRelWrapper(JadAdWrapper combineAd) {
        super(combineAd, new JadSplashWrapper(combineAd));
    }
}
