package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.HuaweiNativeAdapter;
import com.albevo.combine.core.base.rdfeed.wrapper.HuaweiRdFeedWrapper;

/** A Huawei self-rendered feed ad shown as an interstitial, shown by HuaweiRdFeedWrapper. */
public class HuaweiMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<HuaweiNativeAdapter> {

    public HuaweiMixInterstitialRdFeedWrapper(HuaweiNativeAdapter combineAd) {
        super(combineAd, new HuaweiRdFeedWrapper(combineAd));
    }
}
