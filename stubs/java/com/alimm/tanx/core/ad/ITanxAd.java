// Stand-in for Tanx SDK ITanxAd: the members the first commit calls.
package com.alimm.tanx.core.ad;

public interface ITanxAd {
    default com.alimm.tanx.core.ad.bean.BidInfo getBidInfo() { return null; }
}
