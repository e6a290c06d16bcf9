// Stand-in for vivo SDK UnifiedVivoSplashAd: the members the first commit calls.
package com.vivo.mobilead.unified.splash;

public class UnifiedVivoSplashAd {
    public UnifiedVivoSplashAd(android.app.Activity a0, com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener a1, com.vivo.mobilead.unified.base.AdParams a2) {}
    public void loadAd() {}
}
