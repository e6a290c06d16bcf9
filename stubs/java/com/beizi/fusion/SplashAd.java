// Stand-in for Beizi SDK SplashAd: the members the first commit calls.
package com.beizi.fusion;

public class SplashAd {
    public void getECPM() {}
    public void loadAd(int a0, int a1) {}
}
