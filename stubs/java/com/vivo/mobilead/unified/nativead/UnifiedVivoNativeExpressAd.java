// Stand-in for vivo SDK UnifiedVivoNativeExpressAd: the members the first commit calls.
package com.vivo.mobilead.unified.nativead;

public class UnifiedVivoNativeExpressAd {
    public UnifiedVivoNativeExpressAd(android.app.Activity a0, com.vivo.mobilead.unified.base.AdParams a1, com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener a2) {}
    public void loadAd() {}
}
