package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.MintegralFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.MTGRdFeedWrapper;

/** A Mintegral self-rendered feed ad shown as an interstitial, shown by MTGRdFeedWrapper. */
public class MTGMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<MintegralFeedAd> {

    public MTGMixInterstitialRdFeedWrapper(MintegralFeedAd combineAd) {
        super(combineAd, new MTGRdFeedWrapper(combineAd));
    }
}
