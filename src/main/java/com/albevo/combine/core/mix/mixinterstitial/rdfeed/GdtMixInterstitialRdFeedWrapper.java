package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.GdtFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.GdtRdFeedWrapper;

/** A GDT self-rendered feed ad shown as an interstitial, shown by GdtRdFeedWrapper. */
public class GdtMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<GdtFeedAd> {

    public GdtMixInterstitialRdFeedWrapper(GdtFeedAd combineAd) {
        super(combineAd, new GdtRdFeedWrapper(combineAd));
    }
}
