// Stand-in for Baidu SDK SplashAd: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    public SplashAd(android.content.Context a0, java.lang.String a1, com.baidu.mobads.sdk.api.RequestParameters a2, com.baidu.mobads.sdk.api.SplashAdListener a3) {}
    public void biddingFail(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void biddingSuccess(java.util.LinkedHashMap a0, com.baidu.mobads.sdk.api.BiddingListener a1) {}
    public void destroy() {}
    public void getECPMLevel() {}
    public void load() {}
    public void setListener(com.baidu.mobads.sdk.api.SplashInteractionListener a0) {}
    public void show(android.view.ViewGroup a0) {}
}
