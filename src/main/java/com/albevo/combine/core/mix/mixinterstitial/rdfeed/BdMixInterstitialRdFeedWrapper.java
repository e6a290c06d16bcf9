package com.albevo.combine.core.mix.mixinterstitial.rdfeed;

import ad.adapter.BaiduFeedAd;
import com.albevo.combine.core.base.rdfeed.wrapper.BdRdFeedWrapper;

/** A Baidu self-rendered feed ad shown as an interstitial, shown by BdRdFeedWrapper. */
public class BdMixInterstitialRdFeedWrapper extends MixInterstitialRdFeedAdWrapper<BaiduFeedAd> {

    public BdMixInterstitialRdFeedWrapper(BaiduFeedAd combineAd) {
        super(combineAd, new BdRdFeedWrapper(combineAd));
    }

    /** Baidu's shake view went away: the interstitial dialog goes with it. */
    public static void onShakeDismiss(BdMixInterstitialRdFeedWrapper wrapper) {
        if (wrapper.dialog != null && wrapper.dialog.isShowing()) {
            wrapper.dialog.dismiss();
        }
    }
}
