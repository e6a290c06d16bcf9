package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.KySplashWrapper;
import elralin.KyAdInfo;

/** An in-house (Ky) splash as the launch ad, shown by KySplashWrapper. */
public class KyTelvaRelWrapper extends TelvaRelSplashAdWrapper<KyAdInfo> {

    public KyTelvaRelWrapper(KyAdInfo combineAd) {
        super(combineAd, new KySplashWrapper(combineAd));
    }
}
