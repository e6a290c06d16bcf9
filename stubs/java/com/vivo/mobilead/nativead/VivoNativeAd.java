// Stand-in for vivo SDK VivoNativeAd: the members the first commit calls.
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
    public VivoNativeAd(android.app.Activity a0, com.vivo.mobilead.nativead.NativeAdParams a1, com.vivo.ad.nativead.NativeAdListener a2) {}
    public void loadAd() {}
}
