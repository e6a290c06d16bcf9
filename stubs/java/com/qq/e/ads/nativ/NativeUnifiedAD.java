// Stand-in for GDT SDK NativeUnifiedAD: the members the first commit calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    public NativeUnifiedAD(android.app.Activity a0, java.lang.String a1, com.kwad.sdk.api.KsLoadManager.NativeAdListener a2) {}
    public void loadData(int a0) {}
}
