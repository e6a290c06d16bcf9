package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.BdSplashWrapper;
import elralin.BaiduAdWrapper;

/** A Baidu splash as the launch ad, shown by BdSplashWrapper. */
public class BdTelvaRelWrapper extends TelvaRelSplashAdWrapper<BaiduAdWrapper> {

    public BdTelvaRelWrapper(BaiduAdWrapper combineAd) {
        super(combineAd, new BdSplashWrapper(combineAd));
    }
}
