// Stand-in for Huawei ads SDK InterstitialAdListener: interstitial callbacks.
package com.huawei.openalliance.ad.inter.listeners;

/** Interstitial callbacks. */
public class InterstitialAdListener {
    public void onAdLoaded() {}
    public void onAdFailed(int errorCode) {}
    public void onAdOpened() {}
    public void onAdClicked() {}
    public void onAdClosed() {}
}
