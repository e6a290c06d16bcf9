package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.XunFeiSplashWrapper;
import elralin.IflySplashAdapter;

/** An iFlytek splash as the launch ad, shown by XunFeiSplashWrapper. */
public class XunFeiTelvaRelWrapper extends TelvaRelSplashAdWrapper<IflySplashAdapter> {

    public XunFeiTelvaRelWrapper(IflySplashAdapter combineAd) {
        super(combineAd, new XunFeiSplashWrapper(combineAd));
    }
}
