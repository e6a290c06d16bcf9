package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.GaltedorFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.FengLanRdFeedWrapper;

/** A FengLan self-rendered feed ad shown as an interstitial, shown by FengLanRdFeedWrapper. */
public class FengLanMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<GaltedorFeedAd> {

    public FengLanMixInterstitialRdFeedWrapper(GaltedorFeedAd combineAd) {
        super(combineAd, new FengLanRdFeedWrapper(combineAd));
    }
}
