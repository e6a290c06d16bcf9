package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.QmSplashWrapper;
import elralin.QmAdInfo;

/** A Qumeng splash as the launch ad, shown by QmSplashWrapper. */
public class QmTelvaRelWrapper extends TelvaRelSplashAdWrapper<QmAdInfo> {

    public QmTelvaRelWrapper(QmAdInfo combineAd) {
        super(combineAd, new QmSplashWrapper(combineAd));
    }
}
