// Stand-in for Huawei ads SDK InterstitialAd: the members the first commit calls.
package com.huawei.openalliance.ad.inter;

public class InterstitialAd {
    public InterstitialAd(android.content.Context a0) {}
    public void loadAd() {}
    public void setAdListener(com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener a0) {}
}
