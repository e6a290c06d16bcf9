// Stand-in for TopOn/AnyThink SDK ATSplashAd: the members the first commit calls.
package com.anythink.splashad.api;

public class ATSplashAd {
    public ATSplashAd(android.app.Activity a0, java.lang.String a1, com.anythink.splashad.api.ATSplashExListener a2, int a3) {}
    public void checkAdStatus() {}
    public java.util.List checkValidAdCaches() { return null; }
    public boolean isAdReady() { return false; }
    public void loadAd() {}
    public void setAdMultipleLoadedListener(com.anythink.core.api.ATAdMultipleLoadedListener a0) {}
    public void setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener a0) {}
    public void setLocalExtra(java.util.HashMap a0) {}
    public void show(android.app.Activity a0, android.view.ViewGroup a1) {}
}
