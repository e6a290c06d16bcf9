// Stand-in for GDT SDK UnifiedInterstitialAD: the members the first commit calls.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialAD(android.app.Activity a0, java.lang.String a1, com.baidu.mobads.sdk.api.ExpressInterstitialListener a2) {}
    public void destroy() {}
    public int getECPM() { return 0; }
    public void getExtraInfo() {}
    public boolean isValid() { return false; }
    public void loadAD() {}
    public void loadFullScreenAD() {}
    public void setMediaListener(com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener a0) {}
    public void setRewardListener(com.qq.e.comm.listeners.ADRewardListener a0) {}
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption a0) {}
    public void showFullScreenAD(android.app.Activity a0) {}
}
