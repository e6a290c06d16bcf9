package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.JdNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.JadRdFeedWrapper;

/** A JD self-rendered feed ad shown as an interstitial, shown by JadRdFeedWrapper. */
public class JadMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<JdNativeAdapter> {

    public JadMixInterstitialRdFeedWrapper(JdNativeAdapter combineAd) {
        super(combineAd, new JadRdFeedWrapper(combineAd));
    }
}
