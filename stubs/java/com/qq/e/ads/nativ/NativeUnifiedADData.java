// Stand-in for GDT SDK NativeUnifiedADData: a placeholder native ad (a picture ad, not an app download).
package com.qq.e.ads.nativ;

/** A native ad of the placeholder: a picture ad with a price. */
public class NativeUnifiedADData implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    public int getAdPatternType() { return 1; }
    public int getPictureWidth() { return 1280; }
    public int getPictureHeight() { return 720; }
    public boolean isAppAd() { return false; }
    public String getTitle() { return "Ad"; }
    public String getDesc() { return "Ad"; }
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public void destroy() {}
}
