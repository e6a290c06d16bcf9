package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.VivoNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.VivoRdFeedWrapper;

/** A vivo self-rendered feed ad shown as an interstitial, shown by VivoRdFeedWrapper. */
public class VivoMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<VivoNativeAdapter> {

    public VivoMixInterstitialRdFeedWrapper(VivoNativeAdapter combineAd) {
        super(combineAd, new VivoRdFeedWrapper(combineAd));
    }
}
