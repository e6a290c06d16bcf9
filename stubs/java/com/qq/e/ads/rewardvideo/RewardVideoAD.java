// Stand-in for GDT SDK RewardVideoAD: the members the first commit calls.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public RewardVideoAD(android.content.Context a0, java.lang.String a1, com.baidu.mobads.sdk.api.ExpressInterstitialListener a2, boolean a3) {}
    public int getECPM() { return 0; }
    public void getExtraInfo() {}
    public boolean isValid() { return false; }
    public void loadAD() {}
    public void sendLossNotification(int a0, int a1, java.lang.String a2) {}
    public void showAD(android.app.Activity a0) {}
}
