package com.albevo.combine.core.mix.telvarel.splash;

import com.albevo.combine.core.base.splash.wrapper.HuaweiSplashWrapper;
import elralin.HuaweiSplashAdapter;

/** A Huawei splash as the launch ad, shown by HuaweiSplashWrapper. */
public class HuaweiTelvaRelWrapper extends TelvaRelSplashAdWrapper<HuaweiSplashAdapter> {

    public HuaweiTelvaRelWrapper(HuaweiSplashAdapter combineAd) {
        super(combineAd, new HuaweiSplashWrapper(combineAd));
    }
}
