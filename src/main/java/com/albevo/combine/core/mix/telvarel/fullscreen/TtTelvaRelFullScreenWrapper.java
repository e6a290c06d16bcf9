package com.albevo.combine.core.mix.telvarel.fullscreen;

import app.reward2.ToutiaoRewardVideoAd;
import com.albevo.combine.core.base.fullscreen.wrapper.TtFullScreenWrapper;

/** A CSJ (ocean engine) full-screen video as the launch ad, shown by TtFullScreenWrapper. */
public class TtTelvaRelFullScreenWrapper extends TelvaRelFullScreenAdWrapper<ToutiaoRewardVideoAd> {

    public TtTelvaRelFullScreenWrapper(ToutiaoRewardVideoAd combineAd) {
        super(combineAd, new TtFullScreenWrapper(combineAd));
    }
}
