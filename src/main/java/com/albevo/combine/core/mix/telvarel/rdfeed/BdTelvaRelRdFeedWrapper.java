package com.albevo.combine.core.mix.telvarel.rdfeed;

import com.albevo.combine.utils.CombineLog;

import ad.adapter.BaiduFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.BdRdFeedWrapper;

/** A Baidu self-rendered feed ad as the launch ad, shown by BdRdFeedWrapper. */
public class BdTelvaRelRdFeedWrapper extends TelvaRelRdFeedAdWrapper<BaiduFeedAd> {

    public BdTelvaRelRdFeedWrapper(BaiduFeedAd combineAd) {
        super(combineAd, new BdRdFeedWrapper(combineAd));
    }

    /** Baidu's shake view went away; the launch ad itself stays until it is closed. */
    public static void onShakeDismiss(BdTelvaRelRdFeedWrapper wrapper) {
        CombineLog.logDebug("bd shake view dismissed:" + wrapper.combineAd);
    }
}
