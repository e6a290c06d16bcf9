package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.MTGSplashWrapper;
import elralin.MintegralSplashAdapter;

/** A Mintegral splash as the launch ad, shown by MTGSplashWrapper. */
public class MTGTelvaRelWrapper extends TelvaRelSplashAdWrapper<MintegralSplashAdapter> {

    public MTGTelvaRelWrapper(MintegralSplashAdapter combineAd) {
        super(combineAd, new MTGSplashWrapper(combineAd));
    }
}
