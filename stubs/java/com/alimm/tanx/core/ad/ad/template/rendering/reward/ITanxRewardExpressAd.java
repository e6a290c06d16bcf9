// Stand-in for Tanx SDK ITanxRewardExpressAd: the members the first commit calls.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

public interface ITanxRewardExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    default void setBiddingResult(com.alimm.tanx.core.ad.bean.TanxBiddingInfo a0) {}
}
