package com.albevo.combine.core.mix.telvarel.fullscreen;

import app.reward2.KuaishouRewardVideoAd;
import com.albevo.combine.core.base.fullscreen.wrapper.KsFullScreenWrapper;

/** A Kuaishou full-screen video as the launch ad, shown by KsFullScreenWrapper. */
public class KsTelvaRelFullScreenWrapper extends TelvaRelFullScreenAdWrapper<KuaishouRewardVideoAd> {

    public KsTelvaRelFullScreenWrapper(KuaishouRewardVideoAd combineAd) {
        super(combineAd, new KsFullScreenWrapper(combineAd));
    }
}
