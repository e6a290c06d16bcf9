// Stand-in for Tanx SDK ITanxAd: a loaded ad and its bidding facts.
package com.alimm.tanx.core.ad;

/** A loaded ad and its bidding facts. */
public interface ITanxAd {
    default com.alimm.tanx.core.ad.bean.BidInfo getBidInfo() { return new com.alimm.tanx.core.ad.bean.BidInfo(); }
    default void setBiddingResult(com.alimm.tanx.core.ad.bean.TanxBiddingInfo info) {}
}
