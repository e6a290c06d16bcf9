// Stand-in for Tanx SDK BidInfo: the members the first commit calls.
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
    public void getAdSource() {}
    public float getBidPrice() { return 0f; }
    public void getClickThroughUrl() {}
    public void getDeepLinkUrl() {}
}
