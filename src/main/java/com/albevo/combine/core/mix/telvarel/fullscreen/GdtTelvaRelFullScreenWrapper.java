package com.albevo.combine.core.mix.telvarel.fullscreen;

import app.reward2.GdtInterstitialRewardAd;
import com.albevo.combine.core.base.fullscreen.wrapper.GdtFullScreenWrapper;

/** A GDT full-screen video as the launch ad, shown by GdtFullScreenWrapper. */
public class GdtTelvaRelFullScreenWrapper extends TelvaRelFullScreenAdWrapper<GdtInterstitialRewardAd> {

    public GdtTelvaRelFullScreenWrapper(GdtInterstitialRewardAd combineAd) {
        super(combineAd, new GdtFullScreenWrapper(combineAd));
    }
}
