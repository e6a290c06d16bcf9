// Stand-in for Huawei ads SDK NativeAdLoader: the members the first commit calls.
package com.huawei.openalliance.ad.inter;

public class NativeAdLoader {
    public NativeAdLoader(android.content.Context a0, java.lang.String[] a1) {}
    public void loadAds(int a0, boolean a1) {}
    public void setListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener a0) {}
}
