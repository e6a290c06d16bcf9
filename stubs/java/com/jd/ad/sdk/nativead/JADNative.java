// Stand-in for JD SDK JADNative: the members the first commit calls.
package com.jd.ad.sdk.nativead;

public class JADNative {
    public JADNative(com.jd.ad.sdk.dl.model.JADSlot a0) {}
    public void getJADExtra() {}
    public void loadAd(com.jd.ad.sdk.nativead.JADNativeLoadListener a0) {}
}
