// Stand-in for Baidu SDK ExpressInterstitialAd: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public ExpressInterstitialAd(android.content.Context a0, java.lang.String a1) {}
    public void biddingFail(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void biddingSuccess(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void getECPMLevel() {}
    public void load() {}
    public void setLoadListener(com.baidu.mobads.sdk.api.ExpressInterstitialListener a0) {}
    public void show() {}
}
