// Stand-in for Tanx SDK BidInfo: bidding facts of a loaded ad.
package com.alimm.tanx.core.ad.bean;

/** Bidding facts of a loaded ad. */
public class BidInfo {
    public int getBidPrice() { return 100; }
    public String getAdSource() { return "standin"; }
    public String getClickThroughUrl() { return ""; }
    public String getDeepLinkUrl() { return ""; }
}
