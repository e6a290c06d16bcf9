// Stand-in for Huawei ads SDK InterstitialAdListener: the members the first commit calls.
package com.huawei.openalliance.ad.inter.listeners;

public class InterstitialAdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailed(int a0) {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
