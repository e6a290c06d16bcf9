// Stand-in for Beizi SDK NativeUnifiedAdListener: the members the first commit calls.
package com.beizi.fusion;

public class NativeUnifiedAdListener {
    public void onAdClick() {}
    public void onAdFailed(int a0) {}
    public void onAdLoaded(com.beizi.fusion.NativeUnifiedAdResponse a0) {}
    public void onAdShown() {}
}
