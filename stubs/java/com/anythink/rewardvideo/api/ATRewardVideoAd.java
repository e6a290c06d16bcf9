// Stand-in for TopOn/AnyThink SDK ATRewardVideoAd: the members the first commit calls.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public ATRewardVideoAd(android.app.Activity a0, java.lang.String a1) {}
    public void checkAdStatus() {}
    public java.util.List checkValidAdCaches() { return null; }
    public boolean isAdReady() { return false; }
    public void load() {}
    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoExListener a0) {}
    public void setAdMultipleLoadedListener(com.anythink.core.api.ATAdMultipleLoadedListener a0) {}
    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) {}
    public void show(android.app.Activity a0) {}
}
