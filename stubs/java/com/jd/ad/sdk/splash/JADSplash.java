// Stand-in for JD SDK JADSplash: the members the first commit calls.
package com.jd.ad.sdk.splash;

public class JADSplash {
    public JADSplash(android.app.Activity a0, com.jd.ad.sdk.dl.model.JADSlot a1) {}
    public com.jd.ad.sdk.dl.model.IJADExtra getJADExtra() { return null; }
    public void loadAd(com.jd.ad.sdk.splash.JADSplashListener a0) {}
}
