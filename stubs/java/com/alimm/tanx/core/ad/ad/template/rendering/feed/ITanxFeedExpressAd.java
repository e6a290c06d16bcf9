// Stand-in for Tanx SDK ITanxFeedExpressAd: the members the first commit calls.
package com.alimm.tanx.core.ad.ad.template.rendering.feed;

public interface ITanxFeedExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    default void getAdView() {}
    default void setBiddingResult(com.alimm.tanx.core.ad.bean.TanxBiddingInfo a0) {}
}
