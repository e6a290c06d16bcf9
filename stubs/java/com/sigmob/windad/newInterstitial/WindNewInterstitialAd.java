// Stand-in for Sigmob SDK WindNewInterstitialAd: the members the first commit calls.
package com.sigmob.windad.newInterstitial;

public class WindNewInterstitialAd {
    public WindNewInterstitialAd(com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest a0) {}
    public void getEcpm() {}
    public void loadAd() {}
    public void sendWinNotificationWithInfo(java.util.Map a0) {}
    public void setWindNewInterstitialAdListener(com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener a0) {}
    public void show(java.lang.Object a0) {}
}
