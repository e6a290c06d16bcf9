// Stand-in for Baidu SDK BaiduAd: what every loaded ad has: price and bidding notices.
package com.baidu.mobads.sdk.api;

/** Price and bidding notices of a loaded ad. */
public abstract class BaiduAd {
    public String getECPMLevel() { return "100"; }

    public void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        if (listener != null) listener.onBiddingResult(true, "", new java.util.HashMap<>());
    }

    public void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        if (listener != null) listener.onBiddingResult(true, "", new java.util.HashMap<>());
    }
}
