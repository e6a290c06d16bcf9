package com.albevo.combine.core.mix.mixfeed.rdfeed;

import com.albevo.combine.core.base.rdfeed.wrapper.OctopusRdFeedWrapper;

import ad.adapter.OctopusNativeAdAdapter;

/** A Octopus (Zhangyu) self-rendered feed ad in a mixed feed, rendered by OctopusRdFeedWrapper. */
public class OctopusMixRdFeedWrapper extends MixRdFeedAdWrapper<OctopusNativeAdAdapter> {

    public OctopusMixRdFeedWrapper(OctopusNativeAdAdapter combineAd) {
        super(combineAd, new OctopusRdFeedWrapper(combineAd));
    }
}
