package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.TouTiaoFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.TTRdFeedWrapper;

/** A CSJ (ocean engine) self-rendered feed ad shown as an interstitial, shown by TTRdFeedWrapper. */
public class TtMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<TouTiaoFeedAd> {

    public TtMixInterstitialRdFeedWrapper(TouTiaoFeedAd combineAd) {
        super(combineAd, new TTRdFeedWrapper(combineAd));
    }
}
