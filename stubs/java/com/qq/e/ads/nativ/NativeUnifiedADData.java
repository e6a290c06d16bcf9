// Stand-in for GDT SDK NativeUnifiedADData: the members the first commit calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public void getAdPatternType() {}
    public com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public int getECPM() { return 0; }
    public void getPictureHeight() {}
    public void getPictureWidth() {}
    public boolean isAppAd() { return false; }
}
