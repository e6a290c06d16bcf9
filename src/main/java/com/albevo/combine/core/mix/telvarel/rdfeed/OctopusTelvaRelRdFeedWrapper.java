package com.albevo.combine.core.mix.telvarel.rdfeed;

import ad.adapter.OctopusNativeAdAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.OctopusRdFeedWrapper;

/** An Octopus (Zhangyu) self-rendered feed ad as the launch ad, shown by OctopusRdFeedWrapper. */
public class OctopusTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<OctopusNativeAdAdapter> {

    public OctopusTelvaRelRdFeedWrapper(OctopusNativeAdAdapter combineAd) {
        super(combineAd, new OctopusRdFeedWrapper(combineAd));
    }
}
