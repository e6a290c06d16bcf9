package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.OctopusNativeAdAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.OctopusRdFeedWrapper;

/** An Octopus (Zhangyu) self-rendered feed ad shown as an interstitial, shown by OctopusRdFeedWrapper. */
public class OctopusMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<OctopusNativeAdAdapter> {

    public OctopusMixInterstitialRdFeedWrapper(OctopusNativeAdAdapter combineAd) {
        super(combineAd, new OctopusRdFeedWrapper(combineAd));
    }
}
