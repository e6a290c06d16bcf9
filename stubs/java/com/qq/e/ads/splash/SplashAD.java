// Stand-in for GDT SDK SplashAD: the members the first commit calls.
package com.qq.e.ads.splash;

public class SplashAD {
    public void fetchAdOnly() {}
    public float getECPM() { return 0f; }
    public void getExtraInfo() {}
    public void isValid() {}
    public void showAd(android.view.ViewGroup a0) {}
}
